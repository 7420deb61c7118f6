/*
 * Implements SignalEventLogger by packing its seven string arguments into a JSONObject. It sends
 * the JSON text, wrapped in an EventLogException of severity 1, to SdkEventLogger under
 * LogConstants.code2501. Every JSON key and log message is rebuilt by decode from a static byte
 * table. The Context given at construction is passed to SdkEventLogger on every call.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEventLogger implements SignalEventLogger {
    private static byte[] encodedStrings;
    private static final String TAG;
    private final Context context;

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{22, 14, 62, 3, 5, 62, 18, 8, 6, 15, 0, 13, 62, 21, 24, 17, 4, 37, 40, 51, 24, 35, 34, 51, 34, 36, 51, 46, 40, 41, 24, 48, 40, 24, 52, 46, 32, 41, 38, 43, 24, 35, 38, 51, 38, 24, 43, 40, 32, 32, 46, 41, 32, 20, 12, 60, 1, 7, 60, 9, 16, 12, 13, 60, 7, 2, 23, 2, 41, 20, 15, 9, 28, 24, 5, 3, 2, 76, 14, 25, 5, 0, 8, 5, 2, 11, 76, 42, 45, 34, 76, 0, 3, 11, 11, 5, 2, 11, 76, 38, 63, 35, 34, 62, 38, 22, 43, 45, 22, 44, 63, 44, 39, 61, 22, 61, 48, 57, 44, 56, 32, 16, 45, 43, 16, 42, 57, 42, 33, 59, 16, 38, 43, 47, 55, 7, 58, 60, 7, 57, 40, 40, 7, 43, 61, 43, 43, 49, 55, 54, 7, 49, 60, 58, 34, 18, 47, 41, 18, 61, 63, 34, 41, 56, 46, 57, 18, 57, 52, 61, 40, 94, 70, 118, 75, 77, 118, 76, 81, 74, 76, 89, 93, 64, 70, 71};
    }

    /**
     * Each copied byte is XORed with key and 0x77. For decode(119, 14, 56), that means 14 bytes
     * from index 119, each XORed with 56 ^ 0x77 = 0x4f.
     */
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x77);
        }
        return new String(bytes);
    }

    public JsonEventLogger(Context context) {
        this.context = context;
    }

    @Override
    public final void logEvent(String category, String action, String target, String source, String details, String extra, @Nullable String info) {
        // In org.json, put with a null value removes the key, so a null extra or info is left out
        // of the JSON.
        JSONObject json = new JSONObject();
        try {
            json.put(decode(119, 14, 56), category);
            json.put(decode(153, 18, 58), action);
            json.put(decode(103, 16, 62), target);
            json.put(decode(133, 20, 47), source);
            json.put(decode(0, 17, 22), details);
            json.put(decode(53, 15, 20), extra);
            json.put(decode(171, 15, 94), info);
            EventLogException eventLogException = new EventLogException(json.toString());
            eventLogException.setSeverity(1);
            // Reached only when every put succeeded, so a partly built object is never logged.
            SdkEventLogger.logEvent(this.context, decode(17, 36, 48), LogConstants.code2501, eventLogException);
        } catch (JSONException e) {
            // Failures go to logcat under TAG rather than through SdkEventLogger.
            Log.e(TAG, decode(68, 35, 27), e);
        }
    }

    static {
        initEncodedStrings();
        TAG = JsonEventLogger.class.getSimpleName();
    }
}
