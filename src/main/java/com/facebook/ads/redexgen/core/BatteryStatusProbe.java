/*
 * Stores one integer extra from the cached battery intent under a decoded key in
 * BatteryStateSource. When the charging flag is false or there is no intent, it stores a
 * placeholder string under the same key instead.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class BatteryStatusProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final BatteryStateSource source;

    static {
        initEncodedStrings();
    }

    public BatteryStatusProbe(BatteryStateSource batteryStateSource) {
        this.source = batteryStateSource;
    }

    @Override
    public final void run() throws Throwable {
        if (!BatteryStateSource.isCharging(this.source) || BatteryStateSource.getBatteryIntent(this.source) == null) {
            BatteryStateSource batteryStateSource = this.source;
            batteryStateSource.putStringValue(decode(7, 15, 90), decode(22, 7, 35));
            return;
        }
        BatteryStateSource batteryStateSource2 = this.source;
        // A missing extra reads as 0 and is stored unchanged.
        batteryStateSource2.putValue(decode(7, 15, 90), BatteryStateSource.getBatteryIntent(this.source).getIntExtra(decode(0, 7, 13), 0));
    }

    // Decodes a string from the encoded table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Key 90 combined with the constant 0x78 gives the mask 0x5a ^ 0x78 = 0x22.
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x78);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{5, 25, 0, 18, 18, 16, 17, 64, 67, 86, 86, 71, 80, 91, 125, 82, 78, 87, 69, 69, 71, 70, 46, 53,
                48, 53, 52, 44, 53};
    }
}
