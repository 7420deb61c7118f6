/*
 * Checks at runtime whether certain classes can be loaded and whether the app declares a
 * particular activity, and also offers a screen size threshold test. isActivityDeclared first
 * looks the activity name up among the package's activities and then falls back to loading that
 * class by name. Any throwable makes it return false. Class names come from decode, which reads
 * slices of a byte table set up in the static initializer.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;

import com.facebook.ads.internal.api.BuildConfigApi;

import java.util.Arrays;

public final class SdkClassChecker {
    private static byte[] encodedStrings;
    private static final String TAG;

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-69, -27, -110, -57, -32, -37, -26, -21, -110, -45, -30, -30, -84, -110, -64, -52, -54, -117, -61, -66, -64, -62, -65, -52, -52, -56, -117, -49, -62, -66, -64, -47, -117, -81, -62, -66, -64, -47, -98, -64, -47, -58, -45, -58, -47, -42, -90, -60, -47, -118, -41, -125, -57, -56, -41, -56, -43, -48, -52, -47, -56, -125, -52, -55, -125, -60, -45, -45, -125, -52, -42, -125, -72, -47, -52, -41, -36, -111, -67, -55, -57, -120, -49, -56, -61, -50, -45, -115, -66, -120, -54, -58, -69, -45, -65, -52, -120, -81, -56, -61, -50, -45, -86, -58, -69, -45, -65, -52, -101, -67, -50, -61, -48, -61, -50, -45};
    }

    static {
        initEncodedStrings();
        TAG = SdkClassChecker.class.getSimpleName();
    }

    @SuppressLint({"CatchGeneralException"})
    public static boolean isSdkClassPresent() {
        // Class.forName also initializes the class; any throwable, including linkage errors,
        // counts as absent.
        boolean present = true;
        try {
            Class.forName(decode(14, 32, 39));
        } catch (Throwable th) {
            present = false;
        }
        return present;
    }

    private static boolean isActivityClassLoadable() {
        boolean loadable = true;
        try {
            Class.forName(decode(78, 38, 36));
        } catch (Throwable th) {
            loadable = false;
        }
        return loadable;
    }

    /**
     * Both sides must reach 640; for example, 640 by 480 returns false.
     */
    public static boolean isLargeScreen(int width, int height) {
        return width >= 640 && height >= 640;
    }

    private SdkClassChecker() {
    }

    public static boolean isActivityDeclared(Context context) {
        boolean activityDeclared = true;
        try {
            boolean found = false;
            // 1 is PackageManager.GET_ACTIVITIES; if the activities array is null, the loop throws
            // and the catch returns false.
            for (ActivityInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(), 1).activities) {
                if (decode(78, 38, 36).equals(info.name)) {
                    found = true;
                }
            }
            // The activity counts as declared if the manifest lists it or, failing that, if its
            // class can be loaded.
            if (!found && !isActivityClassLoadable()) {
                activityDeclared = false;
            }
            if (BuildConfigApi.isDebug()) {
                String message = decode(0, 14, 60) + activityDeclared;
            }
        } catch (Throwable th) {
            if (BuildConfigApi.isDebug()) {
                Log.e(TAG, decode(46, 32, 45), th);
            }
            activityDeclared = false;
        }
        return activityDeclared;
    }

    // Decodes a slice of the encoded string table.
    private static String decode(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < copyOfRange.length; index++) {
            // Each byte becomes the byte minus key minus 54, wrapping within a signed byte.
            copyOfRange[index] = (byte) ((copyOfRange[index] - key) - 54);
        }
        return new String(copyOfRange);
    }
}
