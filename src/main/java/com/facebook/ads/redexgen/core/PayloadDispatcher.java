package com.facebook.ads.redexgen.core;

import android.content.Context;

import java.util.Map;

/**
 * Receives the payloads that an ad's web page sends back and dispatches each one.
 */
public abstract class PayloadDispatcher {
    protected final Context context;
    protected final DispatcherCallback callback;
    protected final AdWebViewSettings settings;

    public PayloadDispatcher(Context context, DispatcherCallback callback, AdWebViewSettings settings) {
        this.context = context;
        this.callback = callback;
        this.settings = settings;
    }

    public abstract void dispatchPayload(Map<String, String> payload);
}
