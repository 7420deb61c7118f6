/*
 * Wraps one string and turns it into a one-field JSON object; the field's key and the log message
 * are decoded from a static byte table. A JSONException during the put is logged, and an object is
 * still returned.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonStringWrapper {
    private static byte[] encodedStrings;
    private static final String TAG;
    private final String text;

    static {
        initEncodedStrings();
        TAG = JsonStringWrapper.class.getSimpleName();
    }

    public JsonStringWrapper(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    @SuppressLint({"BadMethodUse-android.util.Log.e"})
    public final JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            // A null text makes put drop the key, which leaves an empty object.
            json.put(decodeString(19, 2, 68), this.text);
        } catch (JSONException e) {
            Log.e(TAG, decodeString(0, 19, 47), e);
        }
        return json;
    }

    // Decodes a string stored in the obfuscated byte table.
    private static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // XOR with the key and 0x24 is its own inverse, so running a byte through it twice
            // restores it.
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x24);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{78, 121, 121, 100, 121, 43, 72, 121, 110, 106, 127, 98, 101, 108, 43, 65, 88, 68, 69, 3, 14};
    }
}
