/*
 * Pairs a name with a value read through the method that ReflectionSignalProvider looked up, and
 * writes the pair into JSON as one entry. The value is fixed at construction, so the provider must
 * already exist; otherwise the default string is kept. matches compares both name and value, and
 * byteSize counts the bytes of both strings.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class StreamFileInfo implements SignalEntry {
    private static final String TAG = StreamFileInfo.class.getSimpleName();
    private final String name;
    private final String value;

    public StreamFileInfo(String name) {
        this.name = name;
        // Resolved once here, so later changes to the reflected fields do not affect this entry.
        this.value = resolveValue(name);
    }

    // Reads the value through the reflected lookup method; keeps the default string when it is unavailable or fails.
    @SuppressLint({"BadMethodUse-android.util.Log.e", "CatchGeneralException"})
    private static String resolveValue(String name) {
        // This default is returned when the class or method is null or when the call throws.
        String result = decodeString(30, 9, 24);
        try {
            Object[] args = {name};
            if (ReflectionSignalProvider.getReflectedClass() != null && ReflectionSignalProvider.getReflectedMethod() != null) {
                // The class object is passed as the receiver, which invoke ignores for a static
                // method; a non-String return fails the cast and is caught below like any other
                // exception.
                result = (String) ReflectionSignalProvider.getReflectedMethod().invoke(ReflectionSignalProvider.getReflectedClass(), args);
            }
        } catch (Exception e) {
            Log.e(TAG, decodeString(0, 30, 17), e);
        }
        return result;
    }

    /**
     * The key argument is ignored: the entry always goes under this.name, replacing any value
     * already stored at that key.
     */
    private final JSONObject putValue(String key, JSONObject json) throws JSONException {
        json.put(this.name, this.value);
        return json;
    }

    @Override
    public final boolean matches(Object other) {
        // The cast throws ClassCastException for any other type, so callers must pass a
        // StreamFileInfo.
        StreamFileInfo streamFileInfo = (StreamFileInfo) other;
        return this.name.equals(streamFileInfo.name) && this.value.equals(streamFileInfo.value);
    }

    @Override
    public final int byteSize() {
        // Counts bytes in the platform default charset, so ASCII text counts one byte per
        // character; for example, name "ab" and value "xyz" give 2 + 3 = 5.
        return this.name.getBytes().length + this.value.getBytes().length;
    }

    @Override
    public final JSONObject appendTo(Object key, JSONObject json) throws JSONException {
        return putValue((String) key, json);
    }

    // Decodes an XOR-encoded slice of the string table.
    private static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte is XORed with the per-call key and then with 39.
            bytes[i] = (byte) (bytes[i] ^ key ^ 39);
        }
        return new String(bytes);
    }

    private static byte[] encodedStrings;

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{115, 68, 68, 89, 68, 22, 80, 83, 66, 85, 94, 95, 88, 81, 22, 101, 79, 69, 66, 83, 91, 22, 102, 68, 89, 70, 83, 68, 66, 79, 113, 112, 107, 96, 121, 112, 106, 113, 123};
    }

    static {
        // Runs before resolveValue can decode its default string or its log message.
        initEncodedStrings();
    }
}
