/*
 * Wraps a SignalBundle as a timestamped signal result of type BUNDLE, and hands its size, its JSON
 * output and its equality test to the bundle's own methods.
 */
package com.facebook.ads.redexgen.core;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleSignalValue extends SignalResult<SignalBundle> {
    public BundleSignalValue(long timestamp, @Nullable JsonStringWrapper jsonStringWrapper, SignalBundle signalBundle) {
        super(timestamp, jsonStringWrapper, signalBundle, SignalType.BUNDLE);
    }

    @Override
    public final int getPayloadSize() {
        return getValue().getBundleSize();
    }

    @Override
    public final JSONObject addToJson(JSONObject json) throws JSONException {
        return getValue().appendBundle(json);
    }

    @Override
    public final boolean isValueEqual(SignalResult<SignalBundle> signalResult) {
        // Equality rests only on the bundle compare; this method does not check the timestamp or
        // the JSON string wrapper.
        return getValue().isSameBundle(signalResult.getValue());
    }
}
