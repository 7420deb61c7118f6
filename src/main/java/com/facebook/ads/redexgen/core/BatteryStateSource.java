/*
 * Takes one snapshot of the battery state when constructed and shares it with the seven battery
 * probes it creates. The constructor asks the Context for the current sticky broadcast matching a
 * decoded action and keeps the returned intent. It then reads a boolean extra from that intent
 * into the charging flag. Probes read the context, intent and flag through static accessors and
 * write their results back through putValue or putStringValue, so every run sees the same snapshot
 * until a new source is built.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Arrays;

public final class BatteryStateSource extends DeviceInfoCollector {
    private static byte[] encodedStrings;
    private Context context;
    /**
     * Null when no matching sticky broadcast exists; the probes that read extras check for that
     * first.
     */
    private Intent batteryIntent;
    /**
     * Stays false when the intent is null; when the intent exists but lacks the extra, it becomes
     * true through the default passed below.
     */
    private boolean charging;

    static {
        initEncodedStrings();
    }

    public BatteryStateSource(Context context) {
        this.context = context;
        // Passing a null receiver only returns the current sticky intent and registers nothing, so
        // nothing has to be unregistered later.
        this.batteryIntent = this.context.registerReceiver(null, new IntentFilter(decode(7, 37, 95)));
        if (this.batteryIntent != null) {
            this.charging = this.batteryIntent.getBooleanExtra(decode(0, 7, 16), true);
        }
    }

    /**
     * Static accessor used by BatteryCapacityProbe to reach the system service lookup.
     */
    public static Context getContext(BatteryStateSource batteryStateSource) {
        return batteryStateSource.context;
    }

    public static Intent getBatteryIntent(BatteryStateSource batteryStateSource) {
        return batteryStateSource.batteryIntent;
    }

    public static boolean isCharging(BatteryStateSource batteryStateSource) {
        return batteryStateSource.charging;
    }

    /**
     * Each factory call returns a new probe bound to this same snapshot.
     */
    public final ThrowingRunnable createBatteryCapacityProbe() {
        return new BatteryCapacityProbe(this);
    }

    public final ThrowingRunnable createBatteryHealthProbe() {
        return new BatteryHealthProbe(this);
    }

    public final ThrowingRunnable createBatteryLevelProbe() {
        return new BatteryLevelProbe(this);
    }

    public final ThrowingRunnable createBatteryStatusProbe() {
        return new BatteryStatusProbe(this);
    }

    public final ThrowingRunnable createBatteryPluggedProbe() {
        return new BatteryPluggedProbe(this);
    }

    public final ThrowingRunnable createBatteryVoltageProbe() {
        return new BatteryVoltageProbe(this);
    }

    public final ThrowingRunnable createBatteryTemperatureProbe() {
        return new BatteryTemperatureProbe(this);
    }

    // Decodes a string from the encoded table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Key 95 combined with the constant 0x6a gives the mask 0x5f ^ 0x6a = 0x35.
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x6a);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{10, 8, 31, 9, 31, 20, 14, 84, 91, 81, 71, 90, 92, 81, 27, 92, 91, 65, 80, 91, 65, 27, 84, 86,
                65, 92, 90, 91, 27, 119, 116, 97, 97, 112, 103, 108, 106, 118, 125, 116, 123, 114, 112, 113};
    }
}
