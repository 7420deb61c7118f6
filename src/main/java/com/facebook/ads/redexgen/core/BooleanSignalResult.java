/*
 * Holds a boolean signal value and writes it into a JSON object under one key from the encoded
 * table. It counts a fixed 8-byte payload toward the stored size.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class BooleanSignalResult extends SignalResult<Boolean> {
    private static byte[] encodedStrings;

    static {
        initEncodedStrings();
    }

    // Decodes a string stored in the encoded table.
    private static String decode(int offset, int length, int key) {
        // Copies length bytes starting at offset, then XORs each one with key and a fixed
        // constant, so the table itself stays unchanged.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, length + offset);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key ^ 90);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{68};
    }

    public BooleanSignalResult(long timestamp, @Nullable JsonStringWrapper jsonStringWrapper, boolean value) {
        super(timestamp, jsonStringWrapper, value, SignalType.BOOLEAN);
    }

    @Override
    public final JSONObject addToJson(JSONObject json) throws JSONException {
        json.put(decode(0, 1, 104), getValue());
        return json;
    }

    @Override
    public final int getPayloadSize() {
        // SignalResult.getByteSize adds this to the metadata bytes and the 8 timestamp bytes, so a
        // result without metadata totals 16.
        return 8;
    }

    @Override
    public final boolean isValueEqual(SignalResult<Boolean> signalResult) {
        // Only the wrapped booleans are compared. Type, timestamp and metadata checks belong to
        // SignalResult.isDuplicate.
        return getValue().equals(signalResult.getValue());
    }
}
