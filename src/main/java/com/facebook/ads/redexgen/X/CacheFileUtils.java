/*
 * Keeps a cache directory's files in order: it lists them sorted by modification time, refreshes a
 * file's modification time, and makes sure the directory exists. Failures are reported as
 * IOException, with messages built by A00 from the byte table that the static block fills.
 */
package com.facebook.ads.redexgen.X;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class CacheFileUtils {
   private CacheFileUtils() {
   }

   /**
    * Returns an empty list when listFiles yields null, as it does for a non-directory or an I/O
    * error. Otherwise returns a fixed-size list sorted by LastModifiedComparator.
    */
   public static List<File> listFilesByAge(File file) {
      List<File> files = new LinkedList<>();
      File[] listFiles = file.listFiles();
      if (listFiles != null) {
         // Arrays.asList wraps the array itself, so the sort below reorders it in place, and
         // callers cannot add to or remove from the returned list.
         files = Arrays.asList(listFiles);
         Collections.sort(files, new LastModifiedComparator(null));
      }
      return files;
   }

   // Updates the modification time, rewriting the file when setLastModified fails
   public static void touch(File file) throws IOException {
      if (file.exists()) {
         long currentTimeMillis = System.currentTimeMillis();
         if (!file.setLastModified(currentTimeMillis)) {
            rewriteLastByte(file);
            // If the time is still earlier than the one recorded before the fallback, the touch
            // did not take effect.
            if (file.lastModified() < currentTimeMillis) {
               throw new IOException(A00(82, 32, 40) + file);
            }
         }
      }
   }

   // Rewrites the last byte in place, or recreates an empty file
   private static void rewriteLastByte(File file) throws IOException {
      long length = file.length();
      // A zero-length file has no last byte to rewrite, so it is deleted and created again
      // instead.
      if (length == 0) {
         recreateEmpty(file);
         return;
      }
      RandomAccessFile randomAccessFile = new RandomAccessFile(file, A00(114, 3, 107));
      try {
         randomAccessFile.seek(length - 1);
         byte readByte = randomAccessFile.readByte();
         // readByte moved the pointer past the end, so seeking back again is needed; otherwise the
         // write would append a byte and grow the file.
         randomAccessFile.seek(length - 1);
         randomAccessFile.write(readByte);
      } finally {
         randomAccessFile.close();
      }
   }

   private static void recreateEmpty(File file) throws IOException {
      if (file.delete()) {
         // The same message is thrown whether the delete or the create fails.
         if (!file.createNewFile()) {
            throw new IOException(A00(29, 30, 90) + file);
         }
         return;
      }
      throw new IOException(A00(29, 30, 90) + file);
   }

   /**
    * An existing path that is not a directory is rejected rather than replaced. The lock makes
    * concurrent callers of this method run one at a time.
    */
   public static synchronized void ensureDirectory(File file) throws IOException {
      if (file.exists()) {
         if (!file.isDirectory()) {
            throw new IOException(A00(77, 5, 120) + file + A00(59, 18, 56));
         }
      } else if (!file.mkdirs()) {
         throw new IOException(String.format(Locale.US, A00(0, 29, 57), new Object[]{file.getAbsolutePath()}));
      }
   }

   // Decodes a string from the encoded byte table
   private static String A00(int offset, int length, int key) {
      byte[] bytes = Arrays.copyOfRange(A00, offset, offset + length);
      for (int i = 0; i < bytes.length; i++) {
         // Each byte is XORed with both the key and 43; offset and length pick out one message.
         bytes[i] = (byte) (bytes[i] ^ key ^ 43);
      }
      return new String(bytes);
   }

   static {
      A02();
   }

   private static byte[] A00;
    
   private static void A02() {
      A00 = new byte[]{86,123,96,119,113,102,125,96,107,50,55,97,50,113,115,124,53,102,50,112,119,50,113,96,119,115,102,119,118,52,3,3,30,3,81,3,20,18,3,20,16,5,20,81,11,20,3,30,92,2,24,11,20,81,23,24,29,20,81,51,122,96,51,125,124,103,51,119,122,97,118,112,103,124,97,106,50,21,58,63,54,115,70,113,113,108,113,35,112,102,119,35,111,98,112,119,35,110,108,103,106,101,106,102,103,35,103,98,119,102,35,119,108,35,50,55,36};
   }
}
