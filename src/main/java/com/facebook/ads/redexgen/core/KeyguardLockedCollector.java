/*
 * Records whether the keyguard is currently locked, through the KeyguardProvider's
 * KeyguardManager, and writes the result onto that provider. Below API 16, where isKeyguardLocked
 * does not exist, it stores one fallback string. A null manager produces a second, different
 * fallback string. All three outcomes use the same key, so the stored value shows which branch
 * ran.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

import java.util.Arrays;

public final class KeyguardLockedCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final KeyguardProvider provider;

    static {
        initEncodedStrings();
    }

    public KeyguardLockedCollector(KeyguardProvider provider) {
        this.provider = provider;
    }

    @Override // com.facebook.ads.redexgen.core.ThrowingRunnable
    public final void run() throws Throwable {
        // The level test precedes the null test, so isKeyguardLocked is only called from API 16
        // on.
        if (Build.VERSION.SDK_INT < 16) {
            this.provider.putStringValue(decode(5, 15, 8), decode(20, 7, 72));
        } else if (KeyguardProvider.getKeyguardManager(this.provider) == null) {
            this.provider.putStringValue(decode(5, 15, 8), decode(0, 5, 19));
        } else {
            this.provider.putValue(decode(5, 15, 8), KeyguardProvider.getKeyguardManager(this.provider).isKeyguardLocked());
        }
    }

    // Decodes a string stored in encodedStrings.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // XORs each byte of the slice with key and then with 0x2d.
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x2d);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{91, 76, 76, 81, 76, 78, 64, 92, 66, 80, 68, 87, 65, 122, 73, 74, 70, 78, 64, 65, 16, 11, 14,
                11, 10, 18, 11};
    }
}
