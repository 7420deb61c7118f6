package com.facebook.ads.redexgen.core;

import java.util.Arrays;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signal wrapping an Element. Payload size, JSON output and equality are all taken from the
 * Element itself.
 */
public final class ElementSignalValue<T> extends SignalResult<Element> {
    private static byte[] encodedBytes3;

    static {
        initEncodedBytes();
    }

    // Decodes a slice of the encoded byte table into a string.
    private static String decode(int offset, int length, int key) {
        byte[] decodedBytes = Arrays.copyOfRange(encodedBytes3, offset, offset + length);
        for (int index = 0; index < decodedBytes.length; index++) {
            decodedBytes[index] = (byte) ((decodedBytes[index] - key) - 72);
        }
        return new String(decodedBytes);
    }

    private static void initEncodedBytes() {
        encodedBytes3 = new byte[]{23};
    }

    public ElementSignalValue(long timestamp, @Nullable JsonStringWrapper jsonStringWrapper, Element element) {
        super(timestamp, jsonStringWrapper, element, SignalType.ELEMENT);
    }

    @Override
    public final int getPayloadSize() {
        // Requires a non-null value. Only isValueEqual below handles null.
        return ((Element) getValue()).getByteSize();
    }

    @Override
    public final JSONObject addToJson(JSONObject jsonObject) throws JSONException {
        return jsonObject.put(decode(0, 1, 89), ((Element) getValue()).toJson());
    }

    @Override
    public final boolean isValueEqual(SignalResult<Element> signalResult) {
        // Two null values count as equal. Null against non-null is unequal.
        if (getValue() == null) {
            return signalResult.getValue() == null;
        }
        if (signalResult.getValue() == null) {
            return false;
        }

        // Delegates to Element's own comparison rather than equals().
        return ((Element) getValue()).isValueEqual(signalResult.getValue());
    }
}
