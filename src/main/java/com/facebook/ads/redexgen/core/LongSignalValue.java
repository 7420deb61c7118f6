/*
 * Holds a single long signal, boxed to Long and tagged LONG for the base SignalResult, and
 * implements the payload-size, JSON and equality hooks for that type.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class LongSignalValue extends SignalResult<Long> {
    private static byte[] encodedStrings;

    static {
        initEncodedBytes();
    }

    // Decodes a slice of the encoded byte table into a string.
    private static String decode(int offset, int length, int key) {
        byte[] decodedBytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < decodedBytes.length; index++) {
            decodedBytes[index] = (byte) ((decodedBytes[index] ^ key) ^ 121);
        }
        return new String(decodedBytes);
    }

    private static void initEncodedBytes() {
        encodedStrings = new byte[]{26};
    }

    public LongSignalValue(long timestamp, @Nullable JsonStringWrapper jsonStringWrapper, long value) {
        super(timestamp, jsonStringWrapper, Long.valueOf(value), SignalType.LONG);
    }

    @Override
    public final int getPayloadSize() {
        // Always 8, the byte width of a Java long, whatever value is stored.
        return 8;
    }

    @Override
    public final JSONObject addToJson(JSONObject json) throws JSONException {
        // Writes the boxed value under a one-character key decoded from the class's byte table;
        // JSONObject.put replaces any earlier entry under that key.
        json.put(decode(0, 1, 21), getValue());
        return json;
    }

    @Override
    public final boolean isValueEqual(SignalResult<Long> signalResult) {
        // Exact comparison through Long.equals, so values that differ by even 1 do not match.
        return ((Long) getValue()).equals(signalResult.getValue());
    }
}
