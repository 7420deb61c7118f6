package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Packs an event into one JSON object and logs it through SdkEventLogger with severity 1 under code
 * 3201.
 */
public final class JsonEventSink implements EventSink {
    private static byte[] encoded;
    private static final String TAG;
    private final Context context;

    static {
        initStrings();
        TAG = JsonEventSink.class.getSimpleName();
    }

    public JsonEventSink(Context context) {
        this.context = context;
    }

    private static void initStrings() {
        encoded = new byte[]{109, 116, 122, 86, 64, 81, 109, 80, 75, 77, 88, 92, 65, 71, 70, 8, 74, 93, 65, 68, 76, 65, 70, 79, 8, 110, 105, 102, 8, 68, 71, 79, 79, 65, 70, 79, 8, 98, 123, 103, 102, 74, 76, 119, 76, 73, 92, 73, 119, 68, 71, 79, 79, 65, 70, 79, 97, 118, 27, 16, 29, 86, 80, 82, 64, 90, 87};
    }

    /**
     * body must not be null, since its toString is called without a check. The serialized body is
     * passed to AesEncryptor.encrypt with deviceId as the second argument.
     */
    @Override // com.facebook.ads.redexgen.core.EventSink
    public final void logEvent(String sdkVersion, String deviceId, int eventCode, int eventType, int callbackHash, JSONObject body, EventPayload eventPayload) {
        JSONObject json = new JSONObject();
        // A JSONException only produces a Log.e line; the event is dropped and nothing is thrown.
        try {
            json.put(decode(63, 4, 121), sdkVersion);
            json.put(decode(58, 3, 51), deviceId);
            json.put(decode(56, 2, 72), eventCode);
            json.put(decode(61, 2, 110), eventType);
            json.put(decode(3, 3, 111), callbackHash);
            json.put(decode(0, 3, 84), AesEncryptor.encrypt(body.toString(), deviceId));
            EventLogException exception = new EventLogException(json.toString());
            exception.setSeverity(1);
            SdkEventLogger.logEvent(this.context, decode(41, 15, 98), 3201, exception);
        } catch (JSONException e) {
            Log.e(TAG, decode(6, 35, 98), e);
        }
    }

    // Decodes a slice of the obfuscated string table.
    private static String decode(int offset, int length, int key) {
        String decoded;
        byte[] bytes = Arrays.copyOfRange(encoded, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) ((bytes[index] ^ key) ^ 74);
        }
        decoded = new String(bytes);
        return decoded;
    }
}
