package com.facebook.ads.redexgen.core;

/**
 * Listener base fixed to AdViewEvent.
 */
public abstract class UncheckedEventHandler extends EventListener<AdViewEvent> {
    @Override
    public final Class<AdViewEvent> getEventClass() {
        return AdViewEvent.class;
    }
}
