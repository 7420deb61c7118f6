package com.facebook.ads.redexgen.X;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * JSON helpers.
 */
public final class _0m {
    private _0m() {
    }

    /**
     * True when both hold the same keys with equal values, nested objects and arrays compared the
     * same way.
     */
    public static boolean A02(JSONObject a, JSONObject b) {
        if (a.length() != b.length()) {
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!b.has(key) || !A00(a.opt(key), b.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean A00(Object a, Object b) {
        if (a instanceof JSONObject && b instanceof JSONObject) {
            return A02((JSONObject) a, (JSONObject) b);
        }
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray x = (JSONArray) a;
            JSONArray y = (JSONArray) b;
            if (x.length() != y.length()) {
                return false;
            }
            for (int i = 0; i < x.length(); i++) {
                if (!A00(x.opt(i), y.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        return a.equals(b);
    }
}
