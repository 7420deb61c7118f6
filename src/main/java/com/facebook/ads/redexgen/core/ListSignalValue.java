/*
 * Holds a list signal whose elements all share one SignalType, which must be INTEGER, STRING or
 * ELEMENT, or the constructor throws. That element type drives every hook: measureItem sizes one
 * element for getPayloadSize, addToJson builds a JSONArray with nested signals expanded through
 * their own toJson, and isValueEqual compares the lists position by position.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ListSignalValue<T> extends SignalResult<List<T>> {
    private static byte[] encodedStrings;

    static {
        initEncodedBytes();
    }

    // Decodes a slice of the encoded byte table into a string.
    private static String decode(int offset, int length, int key) {
        byte[] decodedBytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < decodedBytes.length; index++) {
            decodedBytes[index] = (byte) ((decodedBytes[index] ^ key) ^ 18);
        }
        return new String(decodedBytes);
    }

    private static void initEncodedBytes() {
        encodedStrings = new byte[]{106};
    }

    /**
     * The same list reference that is passed to the base class; addToJson reads this field, while
     * the other methods go through getValue().
     */
    private final List<T> items;
    /**
     * Element type, kept apart from the LIST type recorded in the base class; it picks the branch
     * in each switch below.
     */
    private final SignalType valueType;

    public ListSignalValue(long timestamp, @Nullable JsonStringWrapper jsonStringWrapper, List<T> list, SignalType type) {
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

        // Fields are already set when this throws, but the partly built object never reaches the
        // caller.
        if (!supported) {
            throw new UnsupportedOperationException();
        }
    }

    @SuppressLint({"BadMethodUse-java.lang.String.length"})
    private int measureItem(T item) {
        switch (this.valueType) {
            case INTEGER:
                return 4;
            case STRING:
                // Counts the string's chars, so "abc" adds 3.
                return ((String) item).length();
            case ELEMENT:
                // A nested signal adds whatever its own getByteSize reports.
                return ((SignalResult) item).getByteSize();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int getPayloadSize() {
        int size = 0;
        // A null or empty list sizes to 0. Otherwise sizes are summed: INTEGER [1, 2, 3] gives 12,
        // and STRING ["ab", "cde"] gives 5.
        if (getValue() == null || ((List) getValue()).isEmpty()) {
            return 0;
        }

        for (T item : getValue()) {
            size += measureItem(item);
        }

        return size;
    }

    @Override
    public final JSONObject addToJson(JSONObject json) throws JSONException {
        JSONArray array = new JSONArray();
        int idx = 0;
        while (idx < this.items.size()) {
            Object item = this.items.get(idx);
            switch (this.valueType) {
                case INTEGER:
                case STRING:
                    // Integers and strings go into the array as they are.
                    array.put(item);
                    break;
                case ELEMENT:
                    array.put(((SignalResult) item).toJson());
                    break;
                default:
                    break;
            }

            idx++;
        }
        // Stored under a one-character key decoded from the byte table; an empty list still writes
        // an empty array.
        json.put(decode(0, 1, 14), array);
        return json;
    }

    @Override
    public final boolean isValueEqual(SignalResult<List<T>> signalResult) {
        boolean equal = false;
        List<T> otherList = signalResult.getValue();
        List<T> ownList = (List<T>) getValue();
        if (ownList == null) {
            return otherList == null;
        } else if (otherList == null) {
            return false;
        } else {
            // Lists of different lengths differ at once, and this also keeps the index loop inside
            // both lists.
            if (otherList.size() != ownList.size()) {
                return false;
            }

            for (int idx = 0; idx < otherList.size(); idx++) {
                Object otherItem = otherList.get(idx);
                Object ownItem = ownList.get(idx);
                switch (this.valueType) {
                    case INTEGER:
                    case STRING:
                        if (!otherList.get(idx).equals(ownList.get(idx))) {
                            // equal is still false here, so the first mismatch returns false.
                            return equal;
                        }
                        break;
                    case ELEMENT:
                        // Nested elements defer to their own isValueEqual, so that type's rules,
                        // such as float tolerance, apply per element.
                        if (!((SignalResult) otherItem).isValueEqual((SignalResult) ownItem)) {
                            return equal;
                        }
                        break;
                    default:
                        break;
                }

            }

            // Reached only when every position matched, including when both lists are empty.
            equal = true;
            return equal;
        }
    }
}
