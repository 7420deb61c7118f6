/*
 * Stores one integer extra from the cached battery intent under a decoded key in
 * BatteryStateSource. When the charging flag is false or there is no intent, it stores a
 * placeholder string under the same key.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class BatteryVoltageProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final BatteryStateSource source;

    static {
        initEncodedStrings();
    }

    public BatteryVoltageProbe(BatteryStateSource batteryStateSource) {
        this.source = batteryStateSource;
    }

    @Override
    public final void run() throws Throwable {
        BatteryStateSource batteryStateSource;
        if (!BatteryStateSource.isCharging(this.source) || BatteryStateSource.getBatteryIntent(this.source) == null) {
            batteryStateSource = this.source;
            batteryStateSource.putStringValue(decode(6, 14, 69), decode(20, 7, 68));
            return;
        }
        batteryStateSource = this.source;
        // A missing extra reads as 0 and is stored unchanged.
        batteryStateSource.putValue(decode(6, 14, 69), BatteryStateSource.getBatteryIntent(this.source).getIntExtra(decode(0, 6, 47), 0));
    }

    // Decodes a string from the encoded table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Unlike the XOR tables in the sibling classes, this one subtracts the key plus 124
            // from each byte and wraps in the byte cast. Key 69 removes 193, which modulo 256
            // equals adding 63.
            bytes[i] = (byte) (bytes[i] - key - 124);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{30, 31, 12, 31, 32, 30, 35, 34, 53, 53, 38, 51, 58, 32, 52, 53, 34, 53, 54, 52, 53, 46, 43, 46,
                47, 55, 46};
    }
}
