package com.facebook.ads.redexgen.X;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * Builds cache file names from URLs.
 */
public final class _14 {
   // Returns a short extension that follows the last path separator, or an empty string
   private String A01(String str) {
      String substring;
      int lastIndexOf = str.lastIndexOf(46);
      // For "a/b.jpeg", the dot is at index 3 and 3+6 > 8, so "jpeg" is kept. An extension of five
      // or more characters, or a dot before the last slash, gives none.
      if (lastIndexOf != -1 && lastIndexOf > str.lastIndexOf(47) && lastIndexOf + 2 + 4 > str.length()) {
         substring = str.substring(lastIndexOf + 1, str.length());
      } else {
         substring = A00(1, 0, 77);
      }
      return substring;
   }

   public final String A03(String str) {
      String extension = A01(str);
      String A02 = _1H.A02(str);
      // The name is _1H's value for the whole URL, followed by a separator and the extension when
      // one is found.
      return !TextUtils.isEmpty(extension) ? A02 + A00(0, 1, 125) + extension : A02;
   }

   // Decodes a string from the obfuscated byte table
   private static String A00(int __dex__fragOffset, int __dex__fragLength, int __dex__magicKey) {
      byte[] copyOfRange = Arrays.copyOfRange(A00, __dex__fragOffset, __dex__fragOffset + __dex__fragLength);
      for (int i = 0; i < copyOfRange.length; i++) {
         copyOfRange[i] = (byte) (copyOfRange[i] - __dex__magicKey - 15);
      }
      return new String(copyOfRange);
   }

   static {
      A02();
   }

   private static byte[] A00;
    
   private static void A02() {
      A00 = new byte[]{-70};
   }
}
