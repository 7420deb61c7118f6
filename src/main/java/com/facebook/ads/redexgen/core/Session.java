/*
 * Holds per-process session values: a start time in seconds, a random UUID string and a random
 * double in [0, 1). initSession fills them once, using double-checked locking on the volatile flag
 * and the TAG monitor, and logs the start; later calls do nothing. The getters return whatever is
 * set, which before initSession is 0.0, 0.0 and null. In debug builds they log a warning when read
 * too early.
 */
package com.facebook.ads.redexgen.core;

import android.util.Log;

import com.facebook.ads.internal.api.BuildConfigApi;

import java.util.Arrays;
import java.util.UUID;

public final class Session {
    private static byte[] encodedData;
    private static final String TAG;
    /**
     * Volatile, so the unlocked checks see the latest flag and, with it, the fields written before
     * the flag was set.
     */
    private static volatile boolean initialized;
    private static double randomValue;
    private static double sessionStartTime;
    private static String sessionId;

    static {
        initEncodedData();
        TAG = Session.class.getSimpleName();
        initialized = false;
    }

    private Session() {
    }

    public static synchronized double getRandomValue() {
        // The warning is only a log entry; the unset value is still returned.
        if (BuildConfigApi.isDebug() && !initialized) {
            Log.w(TAG, decryptString(62, 47, 60));
        }
        return randomValue;
    }

    public static synchronized double getSessionStartTime() {
        if (BuildConfigApi.isDebug() && !initialized) {
            Log.w(TAG, decryptString(109, 45, 1));
        }
        return sessionStartTime;
    }

    public static String getSessionId() {
        if (BuildConfigApi.isDebug() && !initialized) {
            Log.w(TAG, decryptString(0, 43, 93));
        }
        return sessionId;
    }

    public static void initSession() {
        if (!initialized) {
            // Locks TAG rather than the class monitor used by the synchronized getters, so
            // initSession does not contend with them. Visibility rests on the volatile write
            // instead.
            synchronized (TAG) {
                if (!initialized) {
                    // Dividing milliseconds by 1000.0 keeps the fraction, so 1234 ms gives 1.234.
                    sessionStartTime = System.currentTimeMillis() / 1000.0d;
                    sessionId = UUID.randomUUID().toString();
                    randomValue = Math.random();
                    // Set after the fields, so a caller that sees it set also sees them.
                    initialized = true;
                    // Called while the lock is still held, so the start is logged only by the call
                    // that did the initialization.
                    logSessionStart();
                }
            }
        }
    }

    private static void logSessionStart() {
        DebugLogger.log(decryptString(43, 19, 116), decryptString(154, 24, 88), decryptString(178, 8, 68));
    }

    private static String decryptString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedData, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 90);
        }
        return new String(bytes);
    }

    private static void initEncodedData() {
        encodedData = new byte[]{96, 98, 115, 84, 98, 116, 116, 110, 104, 105, 78, 99, 39, 100, 102, 107, 107, 98, 99, 39, 112, 110, 115, 111, 104, 114, 115, 39, 110, 105, 110, 115, 110, 102, 107, 110, 125, 102, 115, 110, 104, 105, 41, 92, 75, 94, 65, 92, 90, 103, 64, 71, 90, 109, 65, 67, 94, 66, 75, 90, 75, 74, 1, 3, 18, 53, 3, 21, 21, 15, 9, 8, 52, 7, 8, 2, 9, 11, 70, 5, 7, 10, 10, 3, 2, 70, 17, 15, 18, 14, 9, 19, 18, 70, 15, 8, 15, 18, 15, 7, 10, 15, 28, 7, 18, 15, 9, 8, 72, 60, 62, 47, 8, 62, 40, 40, 50, 52, 53, 15, 50, 54, 62, 123, 56, 58, 55, 55, 62, 63, 123, 44, 50, 47, 51, 52, 46, 47, 123, 50, 53, 50, 47, 50, 58, 55, 50, 33, 58, 47, 50, 52, 53, 117, 81, 103, 113, 113, 107, 109, 108, 34, 102, 99, 118, 99, 34, 107, 108, 107, 118, 107, 99, 110, 107, 120, 103, 102, 41, 123, 124, 125, 45, 42, 47, 44};
    }
}
