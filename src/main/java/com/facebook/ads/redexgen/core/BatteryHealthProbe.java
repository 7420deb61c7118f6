/*
 * Copies one integer extra from the battery intent cached in BatteryStateSource into that source
 * under a decoded key. When the cached charging flag is false or no intent was captured, it writes
 * a placeholder string under the same key.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class BatteryHealthProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final BatteryStateSource source;

    static {
        initEncodedStrings();
    }

    public BatteryHealthProbe(BatteryStateSource batteryStateSource) {
        this.source = batteryStateSource;
    }

    @Override
    public final void run() throws Throwable {
        BatteryStateSource batteryStateSource;
        // Both values come from the snapshot taken in the BatteryStateSource constructor, so
        // repeated runs report the same result until a new source is built.
        if (!BatteryStateSource.isCharging(this.source) || BatteryStateSource.getBatteryIntent(this.source) == null) {
            batteryStateSource = this.source;
            batteryStateSource.putStringValue(decode(6, 14, 105), decode(20, 7, 113));
            return;
        }
        batteryStateSource = this.source;
        // A missing extra reads as 0, which is stored just like a real reading.
        batteryStateSource.putValue(decode(6, 14, 105), BatteryStateSource.getBatteryIntent(this.source).getIntExtra(decode(0, 6, 64), 0));
    }

    // Decodes a string from the encoded table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x4c);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{100, 105, 109, 96, 120, 100, 71, 68, 81, 81, 64, 87, 92, 122, 77, 64, 68, 73, 81, 77, 72, 83,
                86, 83, 82, 74, 83};
    }
}
