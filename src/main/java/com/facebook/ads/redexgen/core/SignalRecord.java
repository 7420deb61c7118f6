package com.facebook.ads.redexgen.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Value of a RecordSignalValue, which takes its size, JSON and equality from it.
 */
public interface SignalRecord {
    int getRecordSize();

    JSONObject appendRecord(JSONObject json) throws JSONException;

    /**
     * Compare records through this rather than equals, as RecordSignalValue does.
     */
    boolean isSameRecord(SignalRecord other);
}
