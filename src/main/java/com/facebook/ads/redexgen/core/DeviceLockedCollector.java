/*
 * Records whether the device is locked, using the KeyguardManager held by a KeyguardProvider, and
 * writes the result back onto that provider. Below API 22, where isDeviceLocked does not exist, it
 * stores one fallback string. When the provider has no KeyguardManager, it stores a different
 * fallback string. The key is the same in all three cases, so a reader can tell which path was
 * taken.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

import java.util.Arrays;

public final class DeviceLockedCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final KeyguardProvider provider;

    static {
        initEncodedStrings();
    }

    public DeviceLockedCollector(KeyguardProvider provider) {
        this.provider = provider;
    }

    @Override // com.facebook.ads.redexgen.core.ThrowingRunnable
    public final void run() throws Throwable {
        // The API level is tested before the manager, so isDeviceLocked is never reached on a
        // level that lacks it.
        if (Build.VERSION.SDK_INT < 22) {
            this.provider.putStringValue(decode(0, 13, 60), decode(18, 7, 60));
        } else if (KeyguardProvider.getKeyguardManager(this.provider) == null) {
            this.provider.putStringValue(decode(0, 13, 60), decode(13, 5, 72));
        } else {
            this.provider.putValue(decode(0, 13, 60), KeyguardProvider.getKeyguardManager(this.provider).isDeviceLocked());
        }
    }

    // Decodes a string stored in encodedStrings.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // XORs each byte of the slice with key and then with 0x3a.
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x3a);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{98, 99, 112, 111, 101, 99, 89, 106, 105, 101, 109, 99, 98, 23, 0, 0, 29, 0, 115, 104, 109, 104,
                105, 113, 104};
    }
}
