/*
 * Looks up the PowerManager system service once, at construction, and shares it with the power
 * probes it creates. Each probe reads the manager through the static getPowerManager accessor and
 * writes its result back to this collector. getSystemService may return null, so the probes test
 * for a null manager before using it, and this class does not fail at construction.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.os.PowerManager;

import java.util.Arrays;

public final class PowerInfoCollector extends DeviceInfoCollector {
    private static byte[] encodedStrings;
    /**
     * Final and set only in the constructor, so every probe built from one collector sees the same
     * manager, which may be null.
     */
    private final PowerManager powerManager;

    public static PowerManager getPowerManager(PowerInfoCollector powerInfoCollector) {
        return powerInfoCollector.powerManager;
    }

    public PowerInfoCollector(Context context) {
        // The service name is decoded from the five-byte table that the static initializer has
        // already filled.
        this.powerManager = (PowerManager) context.getSystemService(decodeString(0, 5, 108));
    }

    public final ThrowingRunnable createDeviceIdleProbe() {
        return new DeviceIdleProbe(this);
    }

    public final ThrowingRunnable createScreenOnProbe() {
        return new ScreenOnProbe(this);
    }

    public final ThrowingRunnable createPowerSaveProbe() {
        return new PowerSaveProbe(this);
    }

    // Decodes a slice of the obfuscated string table
    private static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            // XOR with key and then with 49 equals one XOR with key ^ 49 (93 for key 108), applied
            // to each byte.
            bytes[index] = (byte) (((bytes[index] ^ key) ^ 49) & 255);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{45, 50, 42, 56, 47};
    }

    static {
        initEncodedStrings();
    }
}
