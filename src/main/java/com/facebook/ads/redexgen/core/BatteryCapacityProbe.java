/*
 * Writes a battery property read from BatteryManager into the shared BatteryStateSource, using one
 * decoded key for every outcome. Below API level 21 it stores one placeholder string, and when the
 * system service lookup returns null it stores a different one. Otherwise it stores the integer
 * from getIntProperty. Unlike the other battery probes here, it ignores the cached battery intent
 * and charging flag.
 */
package com.facebook.ads.redexgen.core;

import android.os.BatteryManager;
import android.os.Build;

import java.util.Arrays;

public final class BatteryCapacityProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final BatteryStateSource source;

    static {
        initEncodedStrings();
    }

    public BatteryCapacityProbe(BatteryStateSource batteryStateSource) {
        this.source = batteryStateSource;
    }

    @Override
    public final void run() throws Throwable {
        // BatteryManager.getIntProperty needs API 21, so older devices stop here before the
        // service lookup.
        if (Build.VERSION.SDK_INT < 21) {
            BatteryStateSource batteryStateSource = this.source;
            batteryStateSource.putStringValue(decode(0, 19, 91), decode(24, 7, 104));
            return;
        }
        // The manager is looked up through the source's Context on every run rather than cached.
        BatteryManager batteryManager = (BatteryManager) BatteryStateSource.getContext(this.source).getSystemService(decode(31, 14, 35));
        if (batteryManager == null) {
            BatteryStateSource batteryStateSource2 = this.source;
            batteryStateSource2.putStringValue(decode(0, 19, 91), decode(19, 5, 56));
            return;
        }
        BatteryStateSource batteryStateSource3 = this.source;
        batteryStateSource3.putValue(decode(0, 19, 91), batteryManager.getIntProperty(2));
    }

    // Decodes a string from the encoded table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Key 91 combined with the constant 4 gives the mask 91 ^ 4 = 95.
            bytes[i] = (byte) (bytes[i] ^ key ^ 4);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{61, 62, 43, 43, 58, 45, 38, 0, 60, 42, 45, 45, 58, 49, 43, 0, 49, 48, 40, 89, 78, 78, 83, 78,
                25, 2, 7, 2, 3, 27, 2, 69, 70, 83, 83, 66, 85, 94, 74, 70, 73, 70, 64, 66, 85};
    }
}
