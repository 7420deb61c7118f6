/*
 * Holds a single float signal, boxed to Float and tagged FLOAT for the base SignalResult. It
 * supplies the three hooks the base class calls for this type: a fixed payload size, a one-entry
 * JSON write, and an equality test that allows a small tolerance.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class FloatSignalValue extends SignalResult<Float> {
    private static byte[] encodedStrings;

    static {
        initEncodedBytes();
    }

    // Decodes a slice of the encoded byte table into a string.
    private static String decode(int offset, int length, int key) {
        byte[] decodedBytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < decodedBytes.length; index++) {
            decodedBytes[index] = (byte) ((decodedBytes[index] ^ key) ^ 35);
        }
        return new String(decodedBytes);
    }

    private static void initEncodedBytes() {
        encodedStrings = new byte[]{23};
    }

    public FloatSignalValue(long timestamp, @Nullable JsonStringWrapper jsonStringWrapper, float value) {
        super(timestamp, jsonStringWrapper, Float.valueOf(value), SignalType.FLOAT);
    }

    @Override
    public final int getPayloadSize() {
        // Always 4, the byte width of a Java float, whatever value is stored.
        return 4;
    }

    @Override
    public final JSONObject addToJson(JSONObject json) throws JSONException {
        // Writes the boxed value under a one-character key decoded from the class's byte table.
        json.put(decode(0, 1, 66), getValue());
        return json;
    }

    @Override
    public final boolean isValueEqual(SignalResult<Float> signalResult) {
        // Floats match when their absolute difference is strictly below the configured tolerance;
        // with a tolerance of 0.01, 1.000 and 1.005 differ by 0.005 and match, while a gap of
        // exactly 0.01 does not.
        return Math.abs(((Float) getValue()).floatValue() - signalResult.getValue().floatValue()) < AdConfig.getTolerance();
    }
}
