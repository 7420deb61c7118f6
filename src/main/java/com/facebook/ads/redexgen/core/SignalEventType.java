package com.facebook.ads.redexgen.core;

/**
 * What SignalController's EventLogger reports; the ordinal is the event type sent to the EventSink.
 */
public enum SignalEventType {
    /**
     * Reordering these changes the ordinals, and so the event types the EventSink receives.
     */
    START,
    STOP,
    SCHEDULED_CHECK
}
