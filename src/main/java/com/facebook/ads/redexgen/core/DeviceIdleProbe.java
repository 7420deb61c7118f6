/*
 * Records whether the device is in idle (Doze) mode under one key on a PowerInfoCollector. The
 * checks run in a fixed order. With no PowerManager, a fixed string is stored. Below API 23, a
 * different fixed string is stored. Otherwise the boolean from isDeviceIdleMode is stored.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

import java.util.Arrays;

public final class DeviceIdleProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final PowerInfoCollector host;

    static {
        initEncodedStrings();
    }

    public DeviceIdleProbe(final PowerInfoCollector host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        // The null check comes first, so neither later branch can call into a missing manager.
        if (PowerInfoCollector.getPowerManager(this.host) == null) {
            this.host.putStringValue(
                decodeString(0, 11, 22),
                decodeString(11, 5, 28));
        } else if (Build.VERSION.SDK_INT < 23) {
            // isDeviceIdleMode exists only from API 23. Older devices get a placeholder string
            // instead of a call that would fail.
            this.host.putStringValue(
                decodeString(0, 11, 22),
                decodeString(16, 7, 96));
        } else {
            this.host.putValue(
                decodeString(0, 11, 22),
                PowerInfoCollector.getPowerManager(this.host).isDeviceIdleMode());
        }
}
// Decodes a slice of the obfuscated string table
private static String decodeString(int offset, int length, int key) {
byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
for (int index = 0; index < bytes.length; index++) {
// Subtracting key and then 116 is one shift by key + 116 (138 for key 22), wrapped to one byte by
// the mask.
bytes[index] = (byte) (((bytes[index] - key) - 116) & 255);
}
return new String(bytes);
}
private static void initEncodedStrings() {
encodedStrings = new byte[]{-18, -17, 0, -13, -19, -17, -23, -13, -18, -10, -17, -11, 2, 2, -1, 2, 73, 66, 63, 66, 67, 75, 66};
}
}
