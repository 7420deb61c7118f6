package com.facebook.ads.redexgen.core;

import java.util.Arrays;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signal wrapping another SignalResult. Payload size, JSON output and equality are all taken
 * from the wrapped result itself.
 */
public final class ElementSignalValue<T> extends SignalResult<SignalResult> {
    private static byte[] encodedStrings;

    static {
        initEncodedBytes();
    }

    // Decodes a slice of the encoded byte table into a string.
    private static String decode(int offset, int length, int key) {
        byte[] decodedBytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < decodedBytes.length; index++) {
            decodedBytes[index] = (byte) ((decodedBytes[index] - key) - 72);
        }
        return new String(decodedBytes);
    }

    private static void initEncodedBytes() {
        encodedStrings = new byte[]{23};
    }

    public ElementSignalValue(long timestamp, @Nullable JsonStringWrapper jsonStringWrapper, SignalResult element) {
        super(timestamp, jsonStringWrapper, element, SignalType.ELEMENT);
    }

    @Override
    public final int getPayloadSize() {
        // Requires a non-null value. Only isValueEqual below handles null.
        return ((SignalResult) getValue()).getByteSize();
    }

    @Override
    public final JSONObject addToJson(JSONObject jsonObject) throws JSONException {
        return jsonObject.put(decode(0, 1, 89), ((SignalResult) getValue()).toJson());
    }

    @Override
    public final boolean isValueEqual(SignalResult<SignalResult> signalResult) {
        // Two null values count as equal. Null against non-null is unequal.
        if (getValue() == null) {
            return signalResult.getValue() == null;
        }
        if (signalResult.getValue() == null) {
            return false;
        }

        // Delegates to the wrapped result's own comparison rather than equals().
        return ((SignalResult) getValue()).isValueEqual(signalResult.getValue());
    }
}
