/*
 * Static helpers that move data between Java collections and org.json values. They turn a String
 * map into a JSON object string, look up optional strings leniently, and turn a JSON array into a
 * list of non-empty strings.
 */
package com.facebook.ads.redexgen.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    private static byte[] encodedData;

    static {
        initEncodedData();
    }

    private JsonUtils() {
    }

    public static String mapToJson(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        // A null map yields the empty object "{}". An entry whose put throws a JSONException is
        // printed and skipped, and the remaining entries are still written.
        if (map != null) {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject.toString();
    }

    public static String getOptString(JSONObject jsonObject, String key) {
        // Passing null as the fallback makes a missing key come back as null.
        return parseOptString(jsonObject, key, null);
    }

    private static String parseOptString(JSONObject jsonObject, String key, String fallback) {
        String optString = jsonObject.optString(key, fallback);
        // A value equal to the four-character string from the byte table is also turned into null,
        // so callers get null in both cases.
        if (decryptString(0, 4, 88).equals(optString)) {
            return null;
        }
        return optString;
    }

    public static List<String> toStringList(JSONArray array) {
        List<String> result;
        // A null array gives a new empty list rather than null, so callers can iterate without a
        // check.
        if (array == null) {
            result = new ArrayList<String>();
        } else {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String optString = array.optString(i);
                // Empty results are dropped, so the list can be shorter than the array.
                if (!TextUtils.isEmpty(optString)) {
                    list.add(optString);
                }
            }
            result = list;
        }
        return result;
    }

    private static String decryptString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedData, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 54);
        }
        return new String(bytes);
    }

    private static void initEncodedData() {
        encodedData = new byte[]{0, 27, 2, 2};
    }
}
