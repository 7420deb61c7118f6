/*
 * Holds a signal that maps string keys to integers, tagged MAP for the base SignalResult. The
 * payload size counts the key bytes plus four bytes for each value. The JSON write nests the
 * entries in their own object, and equality requires the same size, the same keys and equal
 * values.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapSignalValue extends SignalResult<HashMap<String, Integer>> {
    private static byte[] encodedStrings;

    static {
        initEncodedBytes();
    }

    // Decodes a slice of the encoded byte table into a string.
    private static String decode(int offset, int length, int key) {
        byte[] decodedBytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < decodedBytes.length; index++) {
            decodedBytes[index] = (byte) ((decodedBytes[index] ^ key) ^ 40);
        }
        return new String(decodedBytes);
    }

    private static void initEncodedBytes() {
        encodedStrings = new byte[]{110};
    }

    public MapSignalValue(long timestamp, @Nullable JsonStringWrapper jsonStringWrapper, HashMap<String, Integer> hashMap) {
        super(timestamp, jsonStringWrapper, hashMap, SignalType.MAP);
    }

    @Override
    public final int getPayloadSize() {
        int size = 0;
        for (String key : getValue().keySet()) {
            // getBytes uses the platform default charset, so each key adds its encoded byte
            // length.
            size = key.getBytes().length + size;
        }
        // Example: keys "a" and "bc" give 1 + 2 = 3 key bytes plus 2 × 4 = 8 value bytes, for 11
        // in total.
        return size + (((HashMap) getValue()).size() * 4);
    }

    @Override
    public final JSONObject addToJson(JSONObject json) throws JSONException {
        HashMap hashMap = (HashMap) getValue();
        Set<String> keySet = hashMap.keySet();
        JSONObject mapJson = new JSONObject();

        for (String key : keySet) {
            // Entries are copied one by one into a fresh nested JSONObject that holds the same
            // keys and integer values.
            mapJson.put(key, hashMap.get(key));
        }

        // The nested object goes under a one-character key decoded from the byte table.
        json.put(decode(0, 1, 48), mapJson);
        return json;
    }

    @Override
    @SuppressLint("Nullable Dereference")
    public final boolean isValueEqual(SignalResult<HashMap<String, Integer>> signalResult) {
        boolean equal = false;
        if (getValue() == null) {
            return signalResult.getValue() == null;
        } else if (signalResult.getValue() == null) {
            return false;
        } else {
            // A size mismatch returns false before any keys are compared.
            if (((HashMap) getValue()).size() != signalResult.getValue().size()) {
                return false;
            }
            // Both key sets are walked side by side in iteration order.
            Set<String> keys = signalResult.getValue().keySet();
            Iterator<String> otherKeys = keys.iterator();
            Iterator<String> ownKeys = ((HashMap) getValue()).keySet().iterator();

            while (otherKeys.hasNext() && ownKeys.hasNext()) {
                String otherKey = otherKeys.next();

                String ownKey = ownKeys.next();
                // Each key is looked up in the other map, so the same keys in a different
                // iteration order still compare equal.
                if (!((HashMap) getValue()).containsKey(otherKey) || !signalResult.getValue().containsKey(ownKey)) {
                    // equal is still false here, so a missing key on either side returns false.
                    return equal;
                }

                if (!(signalResult.getValue().containsKey(otherKey) && ((HashMap) getValue()).containsKey(ownKey))) {
                    return equal;
                }

                // Compares the other map's value for otherKey with ours through Integer.equals, so
                // boxed values match by number.
                if (!((Integer) signalResult.getValue().get(otherKey)).equals(((HashMap) getValue()).get(otherKey))) {
                    return equal;
                }
            }

            // Reached only after every pair of keys passed, including when both maps are empty.
            equal = true;
            return equal;
        }
    }
}
