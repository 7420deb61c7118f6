/*
 * Serializes one error report into a flat JSON object whose keys come from the byte table, then
 * logs that JSON as the message of an EventLogException. ExceptionReporter feeds it, and
 * AdsRuntime gives it to AdConfig as the error sink. On a JSONException the failure goes to Logcat
 * under TAG, and logEvent is never reached.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Packs an error report into JSON and logs it through SdkEventLogger with severity 1 under code
 * 3202.
 */
public final class JsonErrorSink implements ErrorSink {
    private static byte[] encoded;
    private static final String TAG;
    private final Context context;

    static {
        initStrings();
        TAG = JsonErrorSink.class.getSimpleName();
    }

    public JsonErrorSink(Context context) {
        this.context = context;
    }

    private static void initStrings() {
        encoded = new byte[]{-90, -60, -37, -16, -37, -108, -57, -78, -76, -65, -61, -72, -66, -67, 111, -79, -60, -72, -69, -77, -72, -67, -74, 111, -107, -112, -99, 111, -69, -66, -74, -74, -72, -67, -74, 111, -103, -94, -98, -99, -117, -115, -120, -115, -118, -99, -118, -120, -107, -104, -112, -112, -110, -105, -112, -1, 7, -80, -22, -15, -20, -100, -8, -14, 5, 19, 20, -102, -87};
    }

    @Override // com.facebook.ads.redexgen.core.ErrorSink
    public final void submitError(String errorType, String sourceType, Map<String, String> properties, @Nullable String message, @Nullable String location, @Nullable String stacktrace, @Nullable String className) {
        JSONObject json = new JSONObject();
        try {
            json.put(decode(61, 1, 13), errorType);
            json.put(decode(0, 1, 20), sourceType);
            JSONObject propertiesJson = new JSONObject();
            // properties becomes its own object, stored below as that object's string rather than
            // as a nested object; an empty map gives {}.
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                propertiesJson.put(entry.getKey(), entry.getValue());
            }
            json.put(decode(62, 2, 102), propertiesJson.toString());
            // JSONObject.put with a null value removes the key, so a null message, location,
            // stacktrace or className leaves that field out.
            json.put(decode(58, 3, 101), message);
            json.put(decode(55, 2, 119), location);
            json.put(decode(64, 3, 125), stacktrace);
            json.put(decode(67, 2, 18), className);
            // One constant pair taken from the byte table, the same for every report.
            json.put(decode(57, 1, 42), decode(1, 4, 87));
            EventLogException eventLogException = new EventLogException(json.toString());
            eventLogException.setSeverity(1);
            SdkEventLogger.logEvent(this.context, decode(40, 15, 6), 3202, eventLogException);
        } catch (JSONException e) {
            Log.e(TAG, decode(5, 35, 44), e);
        }
    }

    // Decodes a slice of the obfuscated string table.
    private static String decode(int offset, int length, int key) {
        String decoded;
        byte[] bytes = Arrays.copyOfRange(encoded, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            // The key and then 35 are subtracted from each byte, wrapping within the byte range.
            bytes[index] = (byte) ((bytes[index] - key) - 35);
        }
        decoded = new String(bytes);
        return decoded;
    }
}
