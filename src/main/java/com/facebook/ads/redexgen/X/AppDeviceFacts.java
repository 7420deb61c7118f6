/*
 * Builds a JSON string of app and device facts: a boolean from matching Build fields against
 * decoded strings, the APK file size, the default time zone's raw offset, the first install time,
 * the debuggable flag, and two values read by reflection from the host app's build config class.
 * Each value is turned into a string and added through putSafely, so a failed put drops only that
 * key. Keys and probe strings come from A02, which slices the static byte table that the static
 * initializer fills first. A failed APK size read returns -1 and logs through SdkEventLogger at
 * most once per process, using a shared AtomicBoolean.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import com.facebook.ads.internal.api.BuildConfigApi;
import com.facebook.ads.redexgen.core.EventLogException;
import com.facebook.ads.redexgen.core.SdkEventLogger;
import com.facebook.ads.redexgen.core.LogConstants;

import java.io.File;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppDeviceFacts {
    /**
     * Filled once by A06 in the static initializer; every A02 call slices it, so it must be set
     * before any key is decoded.
     */
    private static byte[] A00;
    private static final String TAG;
    /**
     * Shared by all threads and calls; compareAndSet lets only the first failing getApkSize call
     * log.
     */
    private static final AtomicBoolean apkSizeErrorReported;

    private AppDeviceFacts() {
    }

    /**
     * Raw offset in milliseconds, ignoring daylight saving; for example, a zone at UTC+5:30 gives
     * 19800000.
     */
    private static int getRawTimeZoneOffset() {
        return TimeZone.getDefault().getRawOffset();
    }

    private static long getApkSize(Context context) {
        try {
            return new File(context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).publicSourceDir).length();
        } catch (Exception e) {
            // Reports the failure only once per process
            if (apkSizeErrorReported.compareAndSet(false, true)) {
                SdkEventLogger.logEvent(context, A02(22, 7, 119), LogConstants.code1501, new EventLogException(e));
            }
            // -1 marks a failure in the JSON value, because a real file length is never negative.
            return -1L;
        }
    }

    /**
     * Every value is stored as a string, booleans and numbers included; for example, a debuggable
     * app gives "true", and a failed size read gives "-1".
     */
    public static String toJson(Context context) {
        JSONObject json = new JSONObject();
        putSafely(json, A02(29, 6, 10), String.valueOf(isEmulator()));
        putSafely(json, A02(171, 8, 20), String.valueOf(getApkSize(context)));
        putSafely(json, A02(93, 15, 95), String.valueOf(getRawTimeZoneOffset()));
        putSafely(json, A02(108, 18, 124), String.valueOf(AppInstallTime.getFirstInstallTime(context)));
        putSafely(json, A02(126, 13, 82), String.valueOf(isDebuggable(context)));
        // When the reflective lookup fails, the key still appears, holding the fallback string
        // instead of being left out.
        putSafely(json, A02(35, 11, 106), readBuildConfigFlag(context));
        putSafely(json, A02(179, 10, 119), readBuildConfigString(context));
        return json.toString();
    }

    // Reads a field of the host app's build config class by reflection
    private static String readBuildConfigString(Context context) {
        try {
            // Both readers look up the same class built from the package name; any failure (no
            // class, no field, wrong type) returns the same fallback string.
            Class cls = Class.forName(context.getPackageName() + A02(0, 12, 118));
            // get(null) reads a static field; a value that is not a String makes the cast throw,
            // and the catch handles it.
            return (String) cls.getDeclaredField(A02(12, 10, 103)).get(null);
        } catch (Exception e) {
            return A02(90, 3, 37);
        }
    }

    private static String readBuildConfigFlag(Context context) {
        try {
            Class cls = Class.forName(context.getPackageName() + A02(0, 12, 118));
            // getBoolean throws on a field that is not boolean, which lands in the same fallback.
            return String.valueOf(cls.getDeclaredField(A02(197, 5, 9)).getBoolean(null));
        } catch (Exception e) {
            return A02(90, 3, 37);
        }
    }

    /**
     * A put failure is logged only in debug builds and otherwise swallowed, so toJson still
     * returns the rest.
     */
    private static void putSafely(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            if (BuildConfigApi.isDebug()) {
                Log.e(TAG, A02(46, 24, 6), e);
            }
        }
    }

    private static boolean isEmulator() {
        // The checks run left to right and stop at the first match; the brand and device clause
        // needs both prefixes, while the last clause needs an exact product match.
        return Build.FINGERPRINT.contains(A02(22, 7, 119)) || Build.FINGERPRINT.startsWith(A02(139, 7, 57)) || Build.MODEL.contains(A02(70, 10, 36)) || Build.MODEL.contains(A02(189, 8, 18)) || Build.MODEL.contains(A02(146, 25, 56)) || Build.MANUFACTURER.contains(A02(80, 10, 34)) || (Build.BRAND.startsWith(A02(22, 7, 119)) && Build.DEVICE.startsWith(A02(22, 7, 119))) || A02(70, 10, 36).equals(Build.PRODUCT);
    }

    private static boolean isDebuggable(Context context) {
        // Tests only the debuggable bit, so other flags in the mask do not change the result.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    // Decodes a slice of the byte table into a string
    private static String A02(int offset, int count, int key) {
        // Copies the slice, so the shared table is never changed by decoding.
        byte[] copyOfRange = Arrays.copyOfRange(A00, offset, offset + count);
        for (int i = 0; i < copyOfRange.length; i++) {
            // Each byte becomes byte minus key minus 55, cut to 8 bits; for example, 100 with key
            // 10 gives 35.
            copyOfRange[i] = (byte) ((copyOfRange[i] - key) - 55);
        }
        return new String(copyOfRange);
    }

    static {
        // The table must be filled before anything is decoded; TAG and the flag are set after it.
        A06();
        // TAG does not depend on the table.
        TAG = AppDeviceFacts.class.getSimpleName();
        apkSizeErrorReported = new AtomicBoolean();
    }

    private static void A06() {
        A00 = new byte[]{-37, -17, 34, 22, 25, 17, -16, 28, 27, 19, 22, 20, -32, -13, -25, -22, -30, -3, -14, -9, -18, -29, 21, 19, 28, 19, 32, 23, 17, -86, -76, -96, -90, -82, -74, 5, 6, 3, 22, 8, 0, 23, 2, 13, 22, 6, -128, -84, -78, -87, -95, 93, -85, -84, -79, 93, -98, -95, -95, 93, -83, -98, -81, -98, -86, -94, -79, -94, -81, 119, -62, -54, -54, -62, -57, -64, -70, -50, -65, -58, -96, -66, -57, -46, -58, -56, -51, -62, -56, -57, -86, -117, -99, 10, -1, 3, -5, 16, 5, 4, -5, -11, 5, -4, -4, 9, -5, 10, 20, 35, 35, 18, 38, 39, 20, 37, 39, 24, 23, 18, 37, 24, 20, 38, 34, 33, -14, -4, -24, -19, -18, -21, -2, -16, -16, -22, -21, -11, -18, -27, -34, -37, -34, -33, -25, -34, -80, -35, -45, -31, -34, -40, -45, -113, -62, -77, -70, -113, -47, -28, -40, -37, -29, -113, -43, -34, -31, -113, -25, -89, -91, -84, -69, -74, -86, -66, -76, -59, -80, 16, 35, 23, 26, 18, 13, 34, 39, 30, 19, -114, -74, -66, -75, -86, -67, -72, -69, -124, -123, -126, -107, -121};
    }
}
