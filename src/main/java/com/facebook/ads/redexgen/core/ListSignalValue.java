package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signal holding a list whose items are all of valueType. The signal's own type is always LIST.
 */
public final class ListSignalValue<T> extends SignalResult<List<T>> {
    private static byte[] encodedBytes8;

    static {
        initEncodedBytes();
    }

    // Decodes a slice of the encoded byte table into a string.
    private static String decode(int offset, int length, int key) {
        byte[] decodedBytes = Arrays.copyOfRange(encodedBytes8, offset, offset + length);
        for (int index = 0; index < decodedBytes.length; index++) {
            decodedBytes[index] = (byte) ((decodedBytes[index] ^ key) ^ 18);
        }
        return new String(decodedBytes);
    }

    private static void initEncodedBytes() {
        encodedBytes8 = new byte[]{106};
    }

    private final List<T> items;
    private final SignalType valueType;

    public ListSignalValue(long timestamp, @Nullable JsonStringWrapper jsonStringWrapper, List<T> list, SignalType type) {
        // The item type is kept in valueType because the base type is fixed to LIST.
        super(timestamp, jsonStringWrapper, list, SignalType.LIST);
        boolean supported = false;
        this.items = list;
        this.valueType = type;
        // Only integer, string and element lists are supported.
        switch (type) {
            case INTEGER:
            case STRING:
            case ELEMENT:
                supported = true;
        }

        // Any other item type is rejected here, so the default branches below are never reached
        // for a constructed object.
        if (!supported) {
            throw new UnsupportedOperationException();
        }
    }

    @SuppressLint({"BadMethodUse-java.lang.String.length"})
    private int measureItem(T obj) {
        switch (this.valueType) {
            case INTEGER:
                return 4;
            case STRING:
                // Strings are measured in UTF-16 chars, not bytes. For example, "héllo" counts 5.
                return ((String) obj).length();
            case ELEMENT:
                return ((SignalResult) obj).getByteSize();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int getPayloadSize() {
        int size = 0;
        // A null or empty list measures 0 without looking at valueType.
        if (getValue() == null || ((List) getValue()).isEmpty()) {
            return 0;
        }

        for (T item : getValue()) {
            size += measureItem(item);
        }

        return size;
    }

    @Override
    public final JSONObject addToJson(JSONObject jSONObject) throws JSONException {
        JSONArray jSONArray = new JSONArray();
        int idx = 0;
        // Walks the same list that was passed to the base class, in index order.
        while (idx < this.items.size()) {
            Object obj = this.items.get(idx);
            switch (this.valueType) {
                case INTEGER:
                case STRING:
                    // Integers and strings go into the array as they are. Elements are converted
                    // through toJson().
                    jSONArray.put(obj);
                    break;
                case ELEMENT:
                    jSONArray.put(((SignalResult) obj).toJson());
                    break;
                default:
                    break;
            }

            idx++;
        }
        jSONObject.put(decode(0, 1, 14), jSONArray);
        return jSONObject;
    }

    @Override
    public final boolean isValueEqual(SignalResult<List<T>> signalResult) {
        boolean equal = false;
        List<T> list = signalResult.getValue();
        List<T> list2 = (List<T>) getValue();
        // Two null lists count as equal. Null against non-null is unequal.
        if (list2 == null) {
            return list == null;
        } else if (list == null) {
            return false;
        } else {
            if (list.size() != list2.size()) {
                return false;
            }

            // After the size check, items are compared pairwise by index. The first mismatch
            // returns false.
            for (int idx = 0; idx < list.size(); idx++) {
                Object item1 = list.get(idx);
                Object item2 = list2.get(idx);
                switch (this.valueType) {
                    case INTEGER:
                    case STRING:
                        if (!list.get(idx).equals(list2.get(idx))) {
                            return equal;
                        }
                        break;
                    case ELEMENT:
                        // Elements use their own isValueEqual, not equals().
                        if (!((SignalResult) item1).isValueEqual((SignalResult) item2)) {
                            return equal;
                        }
                        break;
                    default:
                        break;
                }

            }

            equal = true;
            return equal;
        }
    }
}
