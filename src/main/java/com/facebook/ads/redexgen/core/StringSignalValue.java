/*
 * Holds a plain string as a timestamped signal result of type STRING. It measures the string by
 * its encoded byte length, writes it into the caller's JSON object under one key decoded from a
 * byte table, and compares by string equality.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringSignalValue extends SignalResult<String> {
    private static byte[] encodedStrings;

    static {
        initEncodedStrings();
    }

    public StringSignalValue(long timestamp, @Nullable JsonStringWrapper jsonStringWrapper, String value) {
        super(timestamp, jsonStringWrapper, value, SignalType.STRING);
    }

    @Override
    public final int getPayloadSize() {
        // This counts bytes under the platform default charset, which is UTF-8 on Android, so
        // "héllo" is 5 chars but 6 bytes.
        return getValue().getBytes().length;
    }

    @Override
    public final JSONObject addToJson(JSONObject json) throws JSONException {
        // put replaces any value already under that key, and the caller's own object is returned.
        json.put(decodeString(0, 1, 127), getValue());
        return json;
    }

    @Override
    public final boolean isValueEqual(SignalResult<String> signalResult) {
        return getValue().equals(signalResult.getValue());
    }

    // Decodes a string stored in the obfuscated byte table.
    private static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Each copied byte is XORed with the key and 0x59.
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x59);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{80};
    }
}
