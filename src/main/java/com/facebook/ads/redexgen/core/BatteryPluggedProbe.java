/*
 * Stores the boolean charging flag captured by BatteryStateSource under a decoded key, with no
 * placeholder case.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class BatteryPluggedProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final BatteryStateSource source;

    static {
        initEncodedStrings();
    }

    public BatteryPluggedProbe(BatteryStateSource batteryStateSource) {
        this.source = batteryStateSource;
    }

    @Override
    public final void run() throws Throwable {
        BatteryStateSource batteryStateSource = this.source;
        // When the source saw no battery intent, the flag keeps its default of false, so false is
        // written rather than a placeholder.
        batteryStateSource.putValue(decode(0, 15, 78), BatteryStateSource.isCharging(this.source));
    }

    // Decodes a string from the encoded table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x20);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{12, 15, 26, 26, 11, 28, 23, 49, 30, 28, 11, 29, 11, 0, 26};
    }
}
