/*
 * Immutable record of one event that SdkEventLogger holds in its pending list until initialize
 * runs; the constructor's eventLog argument becomes the event name.
 */
package com.facebook.ads.redexgen.core;

public final class QueuedEvent {
    private final String eventName;
    private final int eventType;
    private final EventLogException error;

    public QueuedEvent(String eventLog, int eventType, EventLogException error) {
        this.eventName = eventLog;
        this.eventType = eventType;
        this.error = error;
    }

    public final int getEventType() {
        return eventType;
    }

    public final EventLogException getError() {
        return error;
    }

    public final String getEventName() {
        return eventName;
    }
}
