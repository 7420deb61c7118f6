package com.facebook.ads.redexgen.core;

/**
 * Listener base fixed to SeekEvent.
 */
public abstract class SeekEventHandler extends EventListener<SeekEvent> {
    /**
     * Final, so no subclass can bind this listener to another event class.
     */
    @Override
    public final Class<SeekEvent> getEventClass() {
        return SeekEvent.class;
    }
}
