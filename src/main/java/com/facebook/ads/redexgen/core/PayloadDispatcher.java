package com.facebook.ads.redexgen.core;

import android.content.Context;

import java.util.Map;

/**
 * Receives the payloads that an ad's web page sends back and dispatches each one.
 */
public abstract class PayloadDispatcher {
    public PayloadDispatcher(Context context, DispatcherCallback callback, AdWebViewSettings settings) {
    }

    /**
     * Each payload arrives as a flat string map. Subclasses decide what to do with it.
     */
    public abstract void dispatchPayload(Map<String, String> payload);
}
