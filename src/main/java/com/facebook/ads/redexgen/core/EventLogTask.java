/*
 * Built with an event's context, name, type code, error and optional source. When run, it either
 * drops the event or sends it with one flat map of string parameters.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.X.EventLogSource;
import com.facebook.ads.redexgen.X.EventLogSink;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands one dispatched event to the sink that SdkEventLogger.initialize stored, unless the event is
 * over its quota. The parameters are the source's map plus the event's code, severity, message
 * and payload.
 */
public final class EventLogTask implements Runnable {
    private final Context context;
    private final String eventName;
    private final int eventType;
    private final EventLogException error;
    private final @Nullable EventLogSource source;

    public EventLogTask(Context context, String eventName, int eventType,
                        EventLogException error, @Nullable EventLogSource source) {
        this.context = context;
        this.eventName = eventName;
        this.eventType = eventType;
        this.error = error;
        this.source = source;
    }

    @Override
    public final void run() {
        // The sink is read when the task runs, not when it is built. A task that runs while the
        // reference holds no sink does nothing.
        EventLogSink sink = (EventLogSink) SdkEventLogger.getLogSinkReference().get();
        // A true result from checkQuota means the event is dropped silently. The quota is checked
        // only once a sink exists.
        if (sink == null ||
                SdkEventLogger.checkQuota(this.context, this.eventName, this.eventType, this.error)) {
            return;
        }
        // A new map is built on each run, so the source's own map is never changed.
        Map<String, String> params = new HashMap<>();
        if (this.source != null) {
            // The source parameters go in first, so code, severity and message overwrite any
            // source key with the same name.
            params.putAll(this.source.getParams());
        }
        params.put("code", String.valueOf(this.eventType));
        params.put("severity", String.valueOf(this.error.getSeverity()));
        // String.valueOf turns a null message into the text "null" rather than leaving the key
        // out.
        params.put("message", String.valueOf(this.error.getMessage()));
        // A null payload leaves the payload key out entirely, unlike the message.
        if (this.error.getPayload() != null) {
            params.put("payload", this.error.getPayload().toString());
        }
        sink.sendEvent(this.eventName, params, this.context);
    }
}
