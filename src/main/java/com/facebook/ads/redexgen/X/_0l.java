package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.UpdateCallback;

import org.json.JSONObject;

/**
 * Implemented by _0j: callback registration, both configs, the source and the changed flag.
 */
public interface _0l {
    void A2W(UpdateCallback callback);

    JSONObject A3Q();

    JSONObject A3W();

    _0k A3Y();

    boolean A40();
}
