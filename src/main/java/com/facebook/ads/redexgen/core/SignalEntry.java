/*
 * An entry map needs three operations from each entry: an equality test, a size and JSON output
 * under a key.
 */
package com.facebook.ads.redexgen.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One value of an EntryMapSignalValue.
 */
public interface SignalEntry {
    boolean matches(Object other);

    int byteSize();

    JSONObject appendTo(Object key, JSONObject json) throws JSONException;
}
