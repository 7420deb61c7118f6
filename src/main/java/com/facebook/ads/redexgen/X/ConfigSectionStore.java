package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.UpdateCallback;

import org.json.JSONObject;

/**
 * Implemented by ConfigSectionStoreImpl: callback registration, both configs, the source and the changed flag.
 */
public interface ConfigSectionStore {
    void addUpdateCallback(UpdateCallback callback);

    /**
     * In ConfigSectionStoreImpl, throws IllegalStateException until a first update succeeds.
     */
    JSONObject getConfig();

    JSONObject getSecondaryConfig();

    ConfigSection getSection();

    /**
     * True once an update has stored a config.
     */
    boolean isLoaded();
}
