package com.facebook.ads.redexgen.core;

import android.os.Build;

import java.util.Arrays;

/**
 * Records whether the keyguard is secured, through the KeyguardProvider's KeyguardManager, and
 * writes the result onto that provider. Below API 16, where isKeyguardSecure does not exist, it
 * stores one fallback string. A null manager produces another fallback string. All three outcomes
 * use the same key, so the stored value tells which branch applied.
 */
public final class KeyguardSecureCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final KeyguardProvider provider;

    static {
        initEncodedStrings();
    }

    public KeyguardSecureCollector(KeyguardProvider provider) {
        this.provider = provider;
    }

    @Override // com.facebook.ads.redexgen.core.ThrowingRunnable
    public final void run() throws Throwable {
        // The level test comes first, so isKeyguardSecure is only called from API 16 on.
        if (Build.VERSION.SDK_INT < 16) {
            this.provider.putStringValue(decode(12, 15, 39), decode(5, 7, 56));
        } else if (KeyguardProvider.getKeyguardManager(this.provider) == null) {
            this.provider.putStringValue(decode(12, 15, 39), decode(0, 5, 87));
        } else {
            this.provider.putValue(decode(12, 15, 39), KeyguardProvider.getKeyguardManager(this.provider).isKeyguardSecure());
        }
    }

    // Decodes a string stored in encodedStrings.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Subtracts key plus 19 from each byte of the slice, wrapping within a byte.
            bytes[i] = (byte) (bytes[i] - key - 19);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-49, -36, -36, -39, -36, -64, -71, -74, -71, -70, -62, -71, -91, -97, -77, -95, -81, -101, -84,
                -98, -103, -83, -97, -99, -81, -84, -97};
    }
}
