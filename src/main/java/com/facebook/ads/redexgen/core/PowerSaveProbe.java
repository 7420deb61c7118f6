/*
 * Records whether battery saver is on under one key on a PowerInfoCollector, using
 * PowerManager.isPowerSaveMode. With no PowerManager, the key gets one fixed string. Below API 21,
 * it gets another. In any other case the boolean is stored.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

import java.util.Arrays;

public final class PowerSaveProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final PowerInfoCollector host;

    static {
        initEncodedStrings();
    }

    public PowerSaveProbe(final PowerInfoCollector host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        // The null test runs before the version test, so a missing manager is reported as such
        // even on old devices.
        if (PowerInfoCollector.getPowerManager(this.host) == null) {
            this.host.putStringValue(
                decodeString(5, 15, 90),
                decodeString(0, 5, 75));
        } else if (Build.VERSION.SDK_INT < 21) {
            // isPowerSaveMode arrived in API 21, so older devices get a placeholder string instead
            // of a call.
            this.host.putStringValue(
                decodeString(5, 15, 90),
                decodeString(20, 7, 108));
        } else {
            this.host.putValue(
                decodeString(5, 15, 90),
                PowerInfoCollector.getPowerManager(this.host).isPowerSaveMode());
        }
}
// Decodes a slice of the obfuscated string table
private static String decodeString(int offset, int length, int key) {
byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
for (int index = 0; index < bytes.length; index++) {
// XOR with key and then with 36 equals one XOR with key ^ 36 (126 for key 90), applied to each
// byte.
bytes[index] = (byte) (((bytes[index] ^ key) ^ 36) & 255);
}
return new String(bytes);
}
private static void initEncodedStrings() {
encodedStrings = new byte[]{10, 29, 29, 0, 29, 14, 17, 9, 27, 12, 33, 13, 31, 8, 27, 33, 19, 17, 26, 27, 61, 38, 35, 38, 39, 63, 38};
}
}
