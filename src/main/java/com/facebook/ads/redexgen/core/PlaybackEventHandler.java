package com.facebook.ads.redexgen.core;

/**
 * Listener base fixed to IntBackedBase.
 */
public abstract class PlaybackEventHandler extends EventListener<IntBackedBase> {
    @Override
    public final Class<IntBackedBase> getEventClass() {
        return IntBackedBase.class;
    }
}
