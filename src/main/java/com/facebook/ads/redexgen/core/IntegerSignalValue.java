/*
 * Holds a single int signal, boxed to Integer and tagged INTEGER for the base SignalResult, and
 * implements the payload-size, JSON and equality hooks for that type.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntegerSignalValue extends SignalResult<Integer> {
    private static byte[] encodedStrings;

    static {
        initEncodedBytes();
    }

    // Decodes a slice of the encoded byte table into a string.
    private static String decode(int offset, int length, int key) {
        byte[] decodedBytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < decodedBytes.length; index++) {
            decodedBytes[index] = (byte) ((decodedBytes[index] - key) - 11);
        }
        return new String(decodedBytes);
    }

    private static void initEncodedBytes() {
        encodedStrings = new byte[]{-92};
    }

    public IntegerSignalValue(long timestamp, @Nullable JsonStringWrapper jsonStringWrapper, int value) {
        super(timestamp, jsonStringWrapper, Integer.valueOf(value), SignalType.INTEGER);
    }

    @Override
    public final int getPayloadSize() {
        // Always 4, the byte width of a Java int, whatever value is stored.
        return 4;
    }

    @Override
    public final JSONObject addToJson(JSONObject json) throws JSONException {
        // Writes the boxed value under a one-character key decoded from the class's byte table;
        // JSONObject.put replaces any earlier entry under that key.
        json.put(decode(0, 1, 35), getValue());
        return json;
    }

    @Override
    public final boolean isValueEqual(SignalResult<Integer> signalResult) {
        // Exact comparison through Integer.equals, unlike the tolerance used for floats, so 5 and
        // 6 never match.
        return ((Integer) getValue()).equals(signalResult.getValue());
    }
}
