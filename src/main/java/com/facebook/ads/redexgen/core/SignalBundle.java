package com.facebook.ads.redexgen.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Value of a BundleSignalValue, which takes its size, JSON and equality from it.
 */
public interface SignalBundle {
    /**
     * This size counts toward the size of the BundleSignalValue that holds the bundle.
     */
    int getBundleSize();

    JSONObject appendBundle(JSONObject json) throws JSONException;

    boolean isSameBundle(SignalBundle other);
}
