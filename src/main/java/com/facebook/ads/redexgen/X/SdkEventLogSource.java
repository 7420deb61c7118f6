package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.Map;

/**
 * Keeps a context and forwards both calls: the map to RequestExtras, the boolean to ConsoleEventLogging.isEnabled().
 */
public final class SdkEventLogSource implements EventLogSource {
    /**
     * Keeps the context exactly as given. initializeComponents passes in the context its caller
     * received.
     */
    private final Context context;

    public SdkEventLogSource(Context context) {
        this.context = context;
    }

    @Override // com.facebook.ads.redexgen.X.EventLogSource
    public final Map<String, String> getParams() {
        // Loaded afresh from the RequestExtras singleton on every call.
        return RequestExtras.getInstance().loadDeviceParams(this.context);
    }

    @Override // com.facebook.ads.redexgen.X.EventLogSource
    public final boolean isConsoleLoggingEnabled() {
        return ConsoleEventLogging.isEnabled();
    }
}
