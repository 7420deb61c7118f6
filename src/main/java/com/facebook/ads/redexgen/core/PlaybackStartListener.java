/*
 * Subclasses handle only AdViewEvent, and the final getEventClass stops them from changing that.
 */
package com.facebook.ads.redexgen.core;

/**
 * Listener base fixed to AdViewEvent.
 */
public abstract class PlaybackStartListener extends EventListener<AdViewEvent> {
    @Override
    public final Class<AdViewEvent> getEventClass() {
        return AdViewEvent.class;
    }
}
