/*
 * Reads one integer extra from the cached battery intent, scales it down by ten and stores the
 * float in BatteryStateSource under a decoded key. When the charging flag is false or there is no
 * intent, it stores a placeholder string under the same key.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class BatteryTemperatureProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final BatteryStateSource source;

    static {
        initEncodedStrings();
    }

    public BatteryTemperatureProbe(BatteryStateSource batteryStateSource) {
        this.source = batteryStateSource;
    }

    @Override
    public final void run() throws Throwable {
        if (!BatteryStateSource.isCharging(this.source) || BatteryStateSource.getBatteryIntent(this.source) == null) {
            BatteryStateSource batteryStateSource = this.source;
            batteryStateSource.putStringValue(decode(11, 19, 74), decode(30, 7, 32));
            return;
        }
        // Because the default is 0, a missing extra becomes 0.0 rather than a placeholder.
        float temperature = (float) BatteryStateSource.getBatteryIntent(this.source).getIntExtra(decode(0, 11, 59), 0);
        BatteryStateSource batteryStateSource2 = this.source;
        // The division by ten happens before storing, so a raw 287 is stored as the float 28.7,
        // not as an int.
        batteryStateSource2.putValue(decode(11, 19, 74), temperature / 10.0f);
    }

    // Decodes a string from the encoded table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x52);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{29, 12, 4, 25, 12, 27, 8, 29, 28, 27, 12, 122, 121, 108, 108, 125, 106, 97, 71, 108, 125, 117,
                104, 125, 106, 121, 108, 109, 106, 125, 7, 28, 25, 28, 29, 5, 28};
    }
}
