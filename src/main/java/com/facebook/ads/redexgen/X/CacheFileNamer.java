package com.facebook.ads.redexgen.X;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * Builds cache file names from URLs.
 */
public final class CacheFileNamer {
   // Returns a short extension that follows the last path separator, or an empty string
   private String getExtension(String url) {
      String extension;
      int dotIndex = url.lastIndexOf('.');
      // For "a/b.jpeg", the dot is at index 3 and 3+6 > 8, so "jpeg" is kept. An extension of five
      // or more characters, or a dot before the last slash, gives none.
      if (dotIndex != -1 && dotIndex > url.lastIndexOf('/') && dotIndex + 2 + 4 > url.length()) {
         extension = url.substring(dotIndex + 1, url.length());
      } else {
         // A slice of length zero gives the empty string, which getFileName treats as no
         // extension.
         extension = decode(1, 0, 77);
      }
      return extension;
   }

   public final String getFileName(String url) {
      String extension = getExtension(url);
      String hash = Md5Hasher.md5Hex(url);
      // The name is Md5Hasher's value for the whole URL, followed by a separator and the extension when
      // one is found.
      return !TextUtils.isEmpty(extension) ? hash + decode(0, 1, 125) + extension : hash;
   }

   // Decodes a string from the encoded byte table
   private static String decode(int offset, int length, int key) {
      byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
      for (int i = 0; i < bytes.length; i++) {
         // Each byte is reduced by key and 15.
         bytes[i] = (byte) (bytes[i] - key - 15);
      }
      return new String(bytes);
   }

   static {
      initEncodedStrings();
   }

   private static byte[] encodedStrings;
    
   private static void initEncodedStrings() {
      // Holds the single byte of the separator placed before the extension.
      encodedStrings = new byte[]{-70};
   }
}
