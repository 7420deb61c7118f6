/*
 * Computes a whole-number percentage from two integer extras of the cached battery intent and
 * stores it in BatteryStateSource under a decoded key. One placeholder string is stored when the
 * charging flag is false or there is no intent. A second placeholder is stored when either extra
 * is missing or the scale is not positive.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class BatteryLevelProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final BatteryStateSource source;

    static {
        initEncodedStrings();
    }

    public BatteryLevelProbe(BatteryStateSource batteryStateSource) {
        this.source = batteryStateSource;
    }

    @Override
    public final void run() throws Throwable {
        if (!BatteryStateSource.isCharging(this.source) || BatteryStateSource.getBatteryIntent(this.source) == null) {
            BatteryStateSource batteryStateSource = this.source;
            batteryStateSource.putStringValue(decode(0, 18, 107), decode(33, 7, 65));
            return;
        }
        // The -1 default marks a missing extra, so it can be told apart from a genuine zero
        // reading.
        int level = BatteryStateSource.getBatteryIntent(this.source).getIntExtra(decode(18, 5, 104), -1);
        int scale = BatteryStateSource.getBatteryIntent(this.source).getIntExtra(decode(28, 5, 76), -1);
        // Requiring scale > 0 rules out division by zero and negative ratios, while a level of 0
        // still passes.
        if (level != -1 && scale > 0) {
            BatteryStateSource batteryStateSource2 = this.source;
            // Float division followed by a truncating cast: level 37 with scale 50 gives 74, and
            // level 1 with scale 3 gives 33.33, stored as 33. Nothing clamps the result, so a
            // level above the scale yields more than 100.
            batteryStateSource2.putValue(decode(0, 18, 107), (int) ((((float) level) / ((float) scale)) * 100.0f));
            return;
        }
        BatteryStateSource batteryStateSource3 = this.source;
        batteryStateSource3.putStringValue(decode(0, 18, 107), decode(23, 5, 45));
    }

    // Decodes a string from the encoded table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key ^ 6);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{15, 12, 25, 25, 8, 31, 20, 50, 29, 8, 31, 14, 8, 3, 25, 12, 10, 8, 2, 11, 24, 11, 2, 78, 89,
                89, 68, 89, 57, 41, 43, 38, 47, 50, 41, 44, 41, 40, 48, 41};
    }
}
