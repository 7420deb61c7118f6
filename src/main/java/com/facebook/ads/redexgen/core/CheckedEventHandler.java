package com.facebook.ads.redexgen.core;

/**
 * Listener base fixed to CheckedEvent.
 */
public abstract class CheckedEventHandler extends EventListener<CheckedEvent> {
    @Override
    public final Class<CheckedEvent> getEventClass() {
        return CheckedEvent.class;
    }
}
