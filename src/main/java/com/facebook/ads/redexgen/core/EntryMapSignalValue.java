/*
 * Holds a map from STRING or INTEGER keys to SignalEntry objects as a timestamped signal result of
 * type MAP. The payload size adds up each key's size and each entry's byteSize. addToJson lets
 * every non-null entry write itself into one nested object. isValueEqual compares two maps by key
 * membership and entry matching.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"POSSIBLE_VARIABLE_NAME_TYPO"})
public final class EntryMapSignalValue<K, V> extends SignalResult<HashMap<K, SignalEntry>> {
    // decodeString reads this byte table; the static block fills it once, before any instance
    // exists.
    private static byte[] encodedStrings;
    private final HashMap<K, SignalEntry> signalValues;
    // The caller picks the key type, which is separate from the MAP type given to the superclass;
    // it decides how key sizes are counted.
    private final SignalType keyType;

    static {
        initEncodedStrings();
    }

    @SuppressWarnings("unchecked")
    public EntryMapSignalValue(long timestamp, @Nullable JsonStringWrapper jsonStringWrapper, HashMap<K, ? extends SignalEntry> hashMap, SignalType keyType) {
        super(timestamp, jsonStringWrapper, (HashMap<K, SignalEntry>) hashMap, SignalType.MAP);
        // The casts copy nothing, so the superclass value and signalValues are the caller's own
        // map, and later changes to it show in both.
        this.signalValues = (HashMap<K, SignalEntry>) hashMap;
        this.keyType = keyType;
        // keyType is final and the class is final, so rejecting other key types here means
        // getKeySize never reaches its default branch on a built object.
        if (!isKeyTypeSupported()) {
            throw new UnsupportedOperationException();
        }
    }

    // Size that a single key adds to the serialized map.
    @SuppressLint({"BadMethodUse-java.lang.String.length"})
    private int getKeySize(K key) {
        switch (this.keyType) {
            case STRING:
                // This counts UTF-16 chars, not encoded bytes, so a key "ab" adds 2.
                return ((String) key).length();
            case INTEGER:
                // Integer.BYTES is 4, so each integer key adds 4 whatever its value.
                return Integer.BYTES;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private boolean isKeyTypeSupported() {
        switch (this.keyType) {
            case STRING:
            case INTEGER:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final int getPayloadSize() {
        int size = 0;
        if (getValue() != null) {
            if (!getValue().isEmpty()) {
                for (Map.Entry<K, SignalEntry> entry : getValue().entrySet()) {
                    // For example, keys "id" and "name" with entries of byteSize 4 and 8 give 2 +
                    // 4 + 4 + 8 = 18; a null or empty map gives 0.
                    size = (size + getKeySize(entry.getKey())) + entry.getValue().byteSize();
                }
                return size;
            }
        }
        return 0;
    }

    @Override
    public final JSONObject addToJson(JSONObject json) throws JSONException {
        Set<K> keySet = this.signalValues.keySet();
        JSONObject values = new JSONObject();
        for (K key : keySet) {
            SignalEntry signalEntry = this.signalValues.get(key);
            // Null entries are skipped, so a key mapped to null does not appear in the output.
            if (signalEntry != null) {
                signalEntry.appendTo(key, values);
            }
        }
        // The nested object goes under one key taken from the byte table, and put replaces any
        // value the caller's object already had there.
        json.put(decodeString(0, 1, 9), values);
        return json;
    }

    @Override
    @SuppressLint({"Nullable Dereference"})
    public final boolean isValueEqual(SignalResult<HashMap<K, SignalEntry>> signalResult) {
        if (getValue() == null || signalResult.getValue() == null) {
            // A null map matches only another null map.
            return getValue() == null && signalResult.getValue() == null;
        }
        if (signalResult.getValue().size() != getValue().size()) {
            return false;
        }
        HashMap<K, SignalEntry> otherValues = signalResult.getValue();
        HashMap<K, SignalEntry> ownValues = getValue();
        // Each key is looked up in the other map, so the same keys in a different iteration order
        // still compare equal.
        Iterator<K> otherKeys = otherValues.keySet().iterator();
        Iterator<K> newSignalValueKeys = ownValues.keySet().iterator();
        // Both key sets are walked in step. With equal sizes, and each key found in the other map,
        // a full walk proves that the key sets are the same.
        while (otherKeys.hasNext() && newSignalValueKeys.hasNext()) {
            K otherKey = otherKeys.next();
            K ownKey = newSignalValueKeys.next();
            if (!ownValues.containsKey(otherKey) || !otherValues.containsKey(ownKey)) {
                return false;
            }
            SignalEntry otherEntry = otherValues.get(otherKey);
            // Both entries are fetched by otherKey, so each pair holds values stored under the
            // same key.
            SignalEntry ownEntry = ownValues.get(otherKey);
            if (otherEntry == null || ownEntry == null) {
                // Two null entries match, and the walk goes on with the next key.
                if (otherEntry != ownEntry) {
                    return false;
                }
                continue;
            }
            if (!otherEntry.matches(ownEntry)) {
                return false;
            }
        }
        return true;
    }

    // Decodes a string stored in the obfuscated byte table.
    private static String decodeString(int offset, int length, int key) {
        // copyOfRange leaves the table unchanged; each copied byte has the key and 8 subtracted,
        // and the string is built with the platform default charset.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 8);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-121};
    }
}
