/*
 * Wraps a SignalRecord as a timestamped signal result of type RECORD, and hands its size, its JSON
 * output and its equality test to the record's own methods.
 */
package com.facebook.ads.redexgen.core;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordSignalValue extends SignalResult<SignalRecord> {
    public RecordSignalValue(long timestamp, @Nullable JsonStringWrapper jsonStringWrapper, SignalRecord signalRecord) {
        super(timestamp, jsonStringWrapper, signalRecord, SignalType.RECORD);
    }

    @Override
    public final int getPayloadSize() {
        return getValue().getRecordSize();
    }

    @Override
    public final JSONObject addToJson(JSONObject json) throws JSONException {
        return getValue().appendRecord(json);
    }

    @Override
    public final boolean isValueEqual(SignalResult<SignalRecord> signalResult) {
        // Equality rests only on the record compare; this method does not check the timestamp or
        // the JSON string wrapper.
        return getValue().isSameRecord(signalResult.getValue());
    }
}
