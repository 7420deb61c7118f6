/*
 * Compares JSON values by structure: objects by key set and per-key value, arrays by length and
 * element order, and anything else with equals. areEqual and valuesEqual call each other to handle
 * nesting to any depth.
 */
package com.facebook.ads.redexgen.X;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * JSON helpers.
 */
public final class JsonEquality {
    private JsonEquality() {
    }

    /**
     * True when both hold the same keys with equal values, nested objects and arrays compared the
     * same way.
     */
    public static boolean areEqual(JSONObject a, JSONObject b) {
        // Equal sizes together with every key of a being present in b mean that the two key sets
        // match.
        if (a.length() != b.length()) {
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // has is checked because opt returns null for a missing key, which could otherwise
            // pass as a value.
            if (!b.has(key) || !valuesEqual(a.opt(key), b.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean valuesEqual(Object a, Object b) {
        if (a instanceof JSONObject && b instanceof JSONObject) {
            return areEqual((JSONObject) a, (JSONObject) b);
        }
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray x = (JSONArray) a;
            JSONArray y = (JSONArray) b;
            if (x.length() != y.length()) {
                return false;
            }
            for (int i = 0; i < x.length(); i++) {
                if (!valuesEqual(x.opt(i), y.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        // Mixed kinds, such as an object against an array, reach this line and compare unequal.
        // Numbers use equals, so Integer 1 and Long 1 differ.
        return a.equals(b);
    }
}
