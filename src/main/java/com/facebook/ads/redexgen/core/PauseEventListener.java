package com.facebook.ads.redexgen.core;

/**
 * Listener base fixed to PauseEvent.
 */
public abstract class PauseEventListener extends EventListener<PauseEvent> {
    /**
     * Final, so subclasses only ever receive PauseEvent.
     */
    @Override
    public final Class<PauseEvent> getEventClass() {
        return PauseEvent.class;
    }
}
