/*
 * Records whether the device is secured, through the KeyguardProvider's KeyguardManager, and
 * writes the result back onto that provider. Below API 23, where isDeviceSecure does not exist, it
 * stores one fallback string. When the provider holds no manager, it stores another fallback
 * string. All three cases use the same key, so the stored value shows which path ran.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

import java.util.Arrays;

public final class DeviceSecureCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final KeyguardProvider provider;

    static {
        initEncodedStrings();
    }

    public DeviceSecureCollector(KeyguardProvider provider) {
        this.provider = provider;
    }

    @Override // com.facebook.ads.redexgen.core.ThrowingRunnable
    public final void run() throws Throwable {
        // Checking the level first keeps isDeviceSecure from being called on API levels before 23.
        if (Build.VERSION.SDK_INT < 23) {
            this.provider.putStringValue(decode(12, 13, 33), decode(5, 7, 108));
        } else if (KeyguardProvider.getKeyguardManager(this.provider) == null) {
            this.provider.putStringValue(decode(12, 13, 33), decode(0, 5, 75));
        } else {
            this.provider.putValue(decode(12, 13, 33), KeyguardProvider.getKeyguardManager(this.provider).isDeviceSecure());
        }
    }

    // Decodes a string stored in encodedStrings.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Subtracts key plus 104 from each byte of the slice, wrapping within a byte.
            bytes[i] = (byte) (bytes[i] - key - 104);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{24, 37, 37, 34, 37, 73, 66, 63, 66, 67, 75, 66, -19, -18, -1, -14, -20, -18, -24, -4, -18, -20,
                -2, -5, -18};
    }
}
