/*
 * Base for timestamped signal values that carry optional metadata and a type tag. Subclasses
 * supply the JSON payload, the payload size and the value comparison. This class builds the full
 * JSON object and sizes the stored entry from metadata text, 8 timestamp bytes and the payload. It
 * also decides whether two results are duplicates under flags given by the caller.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.EnumSet;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SignalResult<T> {
    private static byte[] encodedStrings;
    private static final String TAG;
    private final long timestampMs;
    @Nullable
    private final JsonStringWrapper metadata;
    private final T value;
    private final SignalType signalType;

    static {
        initEncodedStrings();
        TAG = SignalResult.class.getSimpleName();
    }

    // Decodes a string stored in the encoded table.
    private static String decode(int offset, int length, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, length + offset);
        for (int index = 0; index < copyOfRange.length; index++) {
            copyOfRange[index] = (byte) (copyOfRange[index] ^ key ^ 21);
        }
        return new String(copyOfRange);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{35, 65, 95, 72, 68};
    }

    public abstract JSONObject addToJson(JSONObject json) throws JSONException;

    public abstract int getPayloadSize() throws Exception;

    public abstract boolean isValueEqual(SignalResult<T> signalResult);

    public SignalResult(long timestampMs, @Nullable JsonStringWrapper metadata, T value, SignalType signalType) {
        this.timestampMs = timestampMs;
        this.metadata = metadata;
        this.value = value;
        this.signalType = signalType;
    }

    private long getTimestamp() {
        return this.timestampMs;
    }

    @Nullable
    private JsonStringWrapper getMetadata() {
        return this.metadata;
    }

    private SignalType getSignalType() {
        return this.signalType;
    }

    @SuppressLint({"CatchGeneralException"})
    public final int getByteSize() {
        int size;
        if (getMetadata() != null) {
            // getBytes counts encoded bytes, not characters. With 10 ASCII metadata characters and
            // an 8-byte payload, the size is 10 + 8 + 8 = 26.
            size = getMetadata().getText().getBytes().length;
        } else {
            size = 0;
        }
        // 8 bytes for the timestamp.
        int byteSize = size + 8;
        try {
            byteSize += getPayloadSize();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return byteSize;
    }

    public final T getValue() {
        return this.value;
    }

    @SuppressLint({"BadMethodUse-android.util.Log.e", "CatchGeneralException"})
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // The timestamp is written in seconds as a float, so 1500 ms becomes 1.5.
            json.put(decode(0, 1, 66), ((float) this.timestampMs) / 1000.0f);
            if (this.metadata != null) {
                json.put(decode(2, 3, 41), this.metadata.toJsonObject());
            }
            // Error results and null values skip addToJson and share one key. An error type writes
            // its own ErrorInfo, while a null value of another type writes a NULL_VALUE ErrorInfo.
            if (this.signalType == SignalType.ERROR || getValue() == null) {
                if (this.signalType == SignalType.ERROR) {
                    json.put(decode(1, 1, 49), ((ErrorInfo) this.value).toJson());
                } else if (this.value == null) {
                    json.put(decode(1, 1, 49), new ErrorInfo(ErrorKind.NULL_VALUE).toJson());
                }
            } else {
                addToJson(json);
            }
        } catch (Throwable th) {
            // Any failure while filling the object is logged, and the partly filled object is
            // still returned.
            ErrorLogger.logError(th);
        }
        return json;
    }

    public final boolean isDuplicate(@Nullable SignalResult<T> signalResult, EnumSet<SignalFlag> duplicatedFlags) {
        boolean duplicate;
        long maxTimeDifference;
        boolean closeInTime;
        if (signalResult == null) {
            return false;
        }
        if (getSignalType() == signalResult.getSignalType()) {
            if (getSignalType() == SignalType.ERROR && signalResult.getSignalType() == SignalType.ERROR) {
                // Two error results are compared by value alone, ignoring flags, metadata and
                // timestamps.
                return isValueEqual(signalResult);
            }
            if (duplicatedFlags.contains(SignalFlag.COMPARE_VALUE)) {
                // Without COMPARE_VALUE the result starts false, and the later checks only AND
                // onto it. Any non-error duplicate therefore needs that flag.
                duplicate = isValueEqual(signalResult);
            } else {
                duplicate = false;
            }
            if (duplicatedFlags.contains(SignalFlag.COMPARE_METADATA)) {
                // If either side lacks metadata, the pair counts as different.
                duplicate &= (getMetadata() == null || signalResult.getMetadata() == null) ? false : getMetadata().getText().equals(signalResult.getMetadata().getText());
            }
            if (duplicatedFlags.contains(SignalFlag.COMPARE_TIMESTAMP)) {
                // Long and float signals use their own time window.
                if (getSignalType() == SignalType.LONG || getSignalType() == SignalType.FLOAT) {
                    maxTimeDifference = AdConfig.getNumericSignalDedupWindowMs();
                } else {
                    maxTimeDifference = AdConfig.getSignalDedupWindowMs();
                }
                // The window is exclusive. With a 1000 ms window, results 999 ms apart match and
                // results 1000 ms apart do not.
                if (Math.abs(getTimestamp() - signalResult.getTimestamp()) < maxTimeDifference) {
                    closeInTime = true;
                } else {
                    closeInTime = false;
                }
                duplicate = closeInTime & duplicate;
            }
            return duplicate;
        }
        return false;
    }
}
