package com.facebook.ads.redexgen.core;

import java.util.Arrays;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signal wrapping an ErrorInfo. Equality is stricter for THROWABLE errors than for other kinds.
 */
public final class ErrorSignalValue extends SignalResult<ErrorInfo> {
    private static byte[] encodedStrings;

    static {
        initEncodedBytes();
    }

    // Decodes a slice of the encoded byte table into a string.
    private static String decode(int offset, int length, int key) {
        // XORs each byte with key and then 96; a range past the end of the table is zero-padded.
        byte[] decodedBytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < decodedBytes.length; index++) {
            decodedBytes[index] = (byte) ((decodedBytes[index] ^ key) ^ 96);
        }
        return new String(decodedBytes);
    }

    private static void initEncodedBytes() {
        encodedStrings = new byte[]{28};
    }

    public ErrorSignalValue(long timestamp, @Nullable JsonStringWrapper jsonStringWrapper, ErrorInfo errorInfo) {
        // Pass a non-null ErrorInfo, because every method below reads it without a check.
        super(timestamp, jsonStringWrapper, errorInfo, SignalType.ERROR);
    }

    @Override
    public final int getPayloadSize() {
        // Size is the ErrorInfo's own byte length. Requires a non-null value.
        return ((ErrorInfo) getValue()).getSerializedSize();
    }

    @Override
    public final JSONObject addToJson(JSONObject json) throws JSONException {
        // The error's JSON goes under a single key and replaces any value already there.
        json.put(decode(0, 1, 10), ((ErrorInfo) getValue()).toJson());
        return json;
    }

    @Override
    public final boolean isValueEqual(SignalResult<ErrorInfo> signalResult) {
        boolean equal = true;
        // Every kind must match on error type and class-name hash. Neither value may be null here.
        if (!(((ErrorInfo) getValue()).getKind().equals(signalResult.getValue().getKind()) && ((ErrorInfo) getValue()).getCode() == signalResult.getValue().getCode())) {
            equal = false;
        }
        // THROWABLE errors must also match class name, message and stack trace. A null field on this
        // side makes the result false even when the other side's field is null too.
        if (equal && ((ErrorInfo) getValue()).getKind().equals(ErrorKind.THROWABLE)) {
            // The & has no effect because equal is true here, so the result rests only on the
            // three field checks.
            return equal & ((((ErrorInfo) getValue()).getExceptionClassName() != null && ((ErrorInfo) getValue()).getExceptionClassName().equals(signalResult.getValue().getExceptionClassName())) && (((ErrorInfo) getValue()).getExceptionMessage() != null && ((ErrorInfo) getValue()).getExceptionMessage().equals(signalResult.getValue().getExceptionMessage())) && (((ErrorInfo) getValue()).getStackTraceLine() != null && ((ErrorInfo) getValue()).getStackTraceLine().equals(signalResult.getValue().getStackTraceLine())));
        }
        // Kinds other than THROWABLE compare only kind and code.
        return equal;
    }
}
