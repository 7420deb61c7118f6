package com.facebook.ads.redexgen.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs once on SdkEventLogger's executor after initialize: sends every event held before init, in
 * the order logged, and empties the pending list.
 */
public final class PendingEventsFlushTask implements Runnable {
    private final Context context;

    public PendingEventsFlushTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        List<QueuedEvent> pending = SdkEventLogger.getPendingEvents();
        List<QueuedEvent> events;
        // Copy and clear happen under the list's lock, so an event logged meanwhile is neither
        // lost nor sent twice.
        synchronized (pending) {
            events = new ArrayList<>(pending);
            pending.clear();
        }
        // Sending happens outside the lock, so threads that log are not held up by slow sends.
        for (QueuedEvent event : events) {
            SdkEventLogger.sendEvent(this.context, event.getEventName(), event.getEventType(),
                event.getError(), false);
        }
    }
}
