package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.Map;

/**
 * Forwards every event unchanged to the shared EventLogUploader instance.
 */
public final class DefaultEventLogSink implements EventLogSink {
    /**
     * Nothing is filtered or copied here, so EventLogUploader receives the caller's own map.
     */
    @Override // com.facebook.ads.redexgen.X.EventLogSink
    public final void sendEvent(String eventName, Map<String, String> eventParams, Context context) {
        EventLogUploader.getInstance().sendEvent(eventName, eventParams, context);
    }
}
