package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.redexgen.core.DeviceDisplay;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helper class to create {@code Map<String, String>} with request params.
 */
public final class DeviceRequestParams {

    private DeviceRequestParams() {

    }

    /**
     * Builds a new map on each call. Screen sizes are divided by DeviceDisplay.density and truncated: 1080 px
     * with DeviceDisplay.density = 2.5 gives 432.
     */
    public static Map<String, String> build(Context context,
                                          String zoneId,
                                          String sdkVersion,
                                          String osName) {
        Map<String, String> params = new HashMap<>();
        DeviceInfoProvider deviceInfo = new DeviceInfoProvider(context);

        // These are raw pixels. They are turned into density-independent sizes below.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;

        // Caller values are stored as given. HashMap accepts null, so a null argument becomes a
        // null value.
        params.put(decode(18, 10, 98), zoneId);
        params.put(decode(113, 13, 42), sdkVersion);
        params.put(decode(54, 16, 65), osName);

        params.put(decode(101, 12, 69), String.valueOf(deviceInfo.getManufacturer()));
        // Float division, then a cast that truncates toward zero. A density of 0 would give
        // infinity, which the cast turns into Integer.MAX_VALUE.
        params.put(decode(0, 12, 114), String.valueOf((int) (widthPixels / DeviceDisplay.density)));
        params.put(decode(81, 13, 103), String.valueOf((int) (heightPixels / DeviceDisplay.density)));
        // Fixed values from the byte table, here and three lines below; the same on every call.
        params.put(decode(52, 2, 92), decode(94, 7, 59));
        params.put(decode(38, 6, 78), DeviceInfoProvider.OS_VERSION);
        params.put(decode(12, 6, 29), Locale.getDefault().toString());
        params.put(decode(70, 11, 53), decode(28, 10, 59));
        // A failed label lookup yields DeviceInfoProvider's shared default, never an exception.
        params.put(decode(44, 8, 63), deviceInfo.getApplicationLabel());

        return params;
    }

    /**
     * Rebuilds a string from a slice of encodedStrings by XOR with xorNumber and 83.
     */
    private static String decode(int index,
            int length, int xorNumber) {
        // The slice is copied, so encodedStrings stays unchanged. A range past the table's end
        // throws.
        byte[] keyBytes = Arrays.copyOfRange(encodedStrings, index, index +
                length);
        for (int i = 0; i < keyBytes.length; i++) {
            keyBytes[i] = (byte) (keyBytes[i] ^ xorNumber ^ 83);
        }
        return new String(keyBytes);
    }

    private static byte[] encodedStrings;

    static {
        // Runs at class load, before build can call decode.
        initEncodedStrings();
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{82, 66, 83, 68, 68, 79, 126, 86, 72, 69, 85, 73, 34, 33, 45, 47, 34, 43, 66, 84, 66, 66, 88, 94, 95, 110, 88, 85, 93, 70, 94, 70, 88, 69, 10, 13, 28, 9, 114, 110, 66, 107, 120, 111, 13, 28, 28, 51, 2, 13, 1, 9, 96, 124, 98, 115, 96, 102, 124, 119, 96, 77, 119, 124, 118, 98, 125, 123, 124, 102, 21, 2, 13, 57, 16, 3, 20, 21, 15, 9, 8, 71, 87, 70, 81, 81, 90, 107, 92, 81, 93, 83, 92, 64, 41, 6, 12, 26, 7, 1, 12, 114, 115, 96, 127, 117, 115, 73, 123, 121, 114, 115, 122, 9, 21, 24, 0, 24, 27, 21, 28, 38, 23, 24, 20, 28};
    }
}
