/*
 * Chooses the directory for the disk cache. getDiskCacheDir asks getBaseCacheDir, which tries a
 * per-package directory under external storage, then context.getCacheDir(), then a fixed path
 * built from the package name. getDiskCacheDir then appends a fixed subdirectory name to the
 * result.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

public final class DiskCacheDirs {
   private static final String TAG;

   private DiskCacheDirs() {
   }

   /**
    * Always a subdirectory of getBaseCacheDir's choice, with external storage preferred. This method
    * does not create the subdirectory.
    */
   public static File getDiskCacheDir(Context context) {
      // preferExternal is always true here, the only caller, so the external branch is tried
      // whenever the storage state matches.
      File cacheDir = getBaseCacheDir(context, true);
      return new File(cacheDir, decode(94, 15, 26));
   }

   @Nullable
   private static File getExternalAppCacheDir(Context context) {
      // Builds the path external root, two fixed segments, package name, then a fixed segment;
      // mkdirs creates it if missing.
      File file = new File(new File(Environment.getExternalStorageDirectory(), decode(109, 7, 30)), decode(79, 4, 25));
      File dir = new File(new File(file, context.getPackageName()), decode(123, 5, 109));
      if (!dir.exists() && !dir.mkdirs()) {
         Log.w(TAG, decode(38, 41, 116));
        // Null on mkdirs failure, so getBaseCacheDir falls back to the app cache directory.
        dir = null;
      }
      return dir;
   }

   // Picks the external directory when allowed and available, then the app cache, then a fixed path
   private static File getBaseCacheDir(Context context, boolean preferExternal) {
      File file;
      String externalStorageState;
      try {
        externalStorageState = Environment.getExternalStorageState();
      } catch (NullPointerException e) {
        // getExternalStorageState can throw NullPointerException; it is caught and a table string
        // is used as the state instead.
        externalStorageState = decode(94, 0, 8);
      }
      // equals is called on the decoded constant, so this comparison cannot throw on the state
      // value.
      if (preferExternal && decode(145, 7, 42).equals(externalStorageState)) {
        file = getExternalAppCacheDir(context);
      } else {
        file = null;
      }
      if (file == null) {
        file = context.getCacheDir();
      }
      if (file == null) {
        String path = decode(83, 11, 124) + context.getPackageName() + decode(116, 7, 78);
        StringBuilder sb = new StringBuilder();
        sb.append(decode(0, 38, 0));
        sb.append(path);
        sb.append(decode(128, 17, 112));
        Log.w(TAG, sb.toString());
        // Last resort: the fixed path is returned after a warning is logged, without being checked
        // or created.
        return new File(path);
      }
      return file;
   }

   // Decodes a string from the encoded byte table
   private static String decode(int offset, int length, int key) {
      byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
      for (int i = 0; i < bytes.length; i++) {
         // Subtracts key and 96 from each byte; the cast wraps the result back into byte range.
         bytes[i] = (byte) (bytes[i] - key - 96);
      }
      return new String(bytes);
   }

   static {
      initEncodedStrings();
      TAG = DiskCacheDirs.class.getSimpleName();
   }

   private static byte[] encodedStrings;
    
   private static void initEncodedStrings() {
      encodedStrings = new byte[]{-93,-63,-50,-121,-44,-128,-60,-59,-58,-55,-50,-59,-128,-45,-39,-45,-44,-59,-51,-128,-61,-63,-61,-56,-59,-128,-60,-55,-46,-59,-61,-44,-49,-46,-39,-127,-128,-121,41,66,53,54,64,57,-12,72,67,-12,55,70,57,53,72,57,-12,57,76,72,57,70,66,53,64,-12,55,53,55,60,57,-12,56,61,70,57,55,72,67,70,77,-35,-38,-19,-38,11,64,61,80,61,11,64,61,80,61,11,-37,-34,-24,-15,-89,-32,-29,-26,-33,-89,-35,-37,-35,-30,-33,-65,-20,-30,-16,-19,-25,-30,-35,17,15,17,22,19,-35,48,46,48,53,50,-11,67,-9,-16,71,57,60,60,-16,50,53,-16,69,67,53,52,-2,-9,-7,-1,-8,-2,-17,-18};
   }
}
