/*
 * Records whether the screen is on under one key on a PowerInfoCollector. With no PowerManager, a
 * fixed string is stored. Below API 20, the value comes from the deprecated isScreenOn. From API
 * 20 on, it comes from isInteractive. The deprecation suppression covers the isScreenOn call in
 * the older branch.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

import java.util.Arrays;

public final class ScreenOnProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final PowerInfoCollector host;

    static {
        initEncodedStrings();
    }

    public ScreenOnProbe(final PowerInfoCollector host) {
        this.host = host;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void run() throws Throwable {
        // The null check comes first, so neither PowerManager call can run on a missing manager.
        if (PowerInfoCollector.getPowerManager(this.host) == null) {
            this.host.putStringValue(
                decodeString(0, 14, 30),
                decodeString(14, 5, 76));
        } else if (Build.VERSION.SDK_INT < 20) {
            // isInteractive needs API 20, so older devices fall back to isScreenOn. Both report
            // whether the device is in an interactive state.
            this.host.putStringValue(
                decodeString(0, 14, 30),
                PowerInfoCollector.getPowerManager(this.host).isScreenOn());
        } else {
            this.host.putValue(
                decodeString(0, 14, 30),
                PowerInfoCollector.getPowerManager(this.host).isInteractive());
        }
}
// Decodes a slice of the obfuscated string table
private static String decodeString(int offset, int length, int key) {
byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
for (int index = 0; index < bytes.length; index++) {
// Subtracting key and then 40 is one shift by key + 40 (70 for key 30), wrapped to one byte by the
// mask.
bytes[index] = (byte) (((bytes[index] - key) - 40) & 255);
}
return new String(bytes);
}
private static void initEncodedStrings() {
encodedStrings = new byte[]{-86, -81, -71, -74, -78, -89, -65, -91, -89, -87, -70, -81, -68, -85, -39, -26, -26, -29, -26};
}
}
