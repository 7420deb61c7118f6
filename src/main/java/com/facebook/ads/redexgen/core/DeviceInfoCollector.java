/*
 * Base class for the collectors that keep signals in two static JSONObject maps, one for object
 * values and one for text. Because the maps are static, every instance of every subclass writes
 * into the same two maps, and a repeated key replaces the earlier value. putValue and
 * putStringValue replace a null value with decoded fallback text, log any error and never throw.
 * Also offers two fixed system-feature checks and a permission check.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Arrays;

import javax.annotation.Nullable;

import org.json.JSONObject;

public abstract class DeviceInfoCollector {
    private static byte[] encodedStrings;
    public static final String TAG = DeviceInfoCollector.class.getSimpleName();
    /**
     * The maps are never cleared here, so values from earlier runs stay until they are
     * overwritten.
     */
    public static JSONObject objectMap = new JSONObject();
    public static JSONObject stringMap = new JSONObject();

    // Decodes a slice of the obfuscated string table.
    private static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int index = 0;
        while (true) {
            if (index >= bytes.length) {
                return new String(bytes);
            }
            bytes[index] = (byte) ((key ^ bytes[index]) ^ 88);
            index++;
        }
    }

    private static void initEncodedBytes() {
        encodedStrings = new byte[]{93, 82, 88, 78, 83, 85, 88, 18, 84, 93, 78, 88, 75, 93, 78, 89, 18, 75, 85, 90, 85, 72, 95, 95, 66, 95, 34, 45, 39, 49, 44, 42, 39, 109, 43, 34, 49, 39, 52, 34, 49, 38, 109, 33, 47, 54, 38, 55, 44, 44, 55, 43, 52, 47, 54, 54};
    }

    static {
        initEncodedBytes();
    }

    @SuppressLint("CatchGeneralException")
    public final void putStringValue(String key, @Nullable Object value) {
        try {
            JSONObject map = stringMap;
            // Any non-null value is stored through toString, so numbers and booleans end up as
            // text in this map.
            String text = value == null ? decodeString(21, 5, 117) : value.toString();
            // JSONObject.put throws on a null key or a non-finite number, and the catch below logs
            // that instead of passing it on.
            map.put(key, text);
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }

    @SuppressLint("CatchGeneralException")
    public final void putValue(String key, @Nullable Object value) {
        try {
            JSONObject map = objectMap;
            Object stored = value == null ? decodeString(52, 4, 2) : value;
            map.put(key, stored);
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }

    public final boolean hasSystemFeatureOne(Context context) {
        // Both feature checks pass decoded feature names to PackageManager.hasSystemFeature.
        return context.getPackageManager().hasSystemFeature(decodeString(26, 26, 27));
    }

    public final boolean hasSystemFeatureTwo(Context context) {
        return context.getPackageManager().hasSystemFeature(decodeString(0, 21, 100));
    }

    public final boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        // 0 is PackageManager.PERMISSION_GRANTED; the check covers the calling process or this app
        // itself.
        return context.checkCallingOrSelfPermission(permission) == 0;
    }
}
