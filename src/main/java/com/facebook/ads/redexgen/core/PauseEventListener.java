package com.facebook.ads.redexgen.core;

/**
 * Listener base fixed to SizedBuffer.
 */
public abstract class PauseEventListener extends EventListener<SizedBuffer> {
    @Override
    public final Class<SizedBuffer> getEventClass() {
        return SizedBuffer.class;
    }
}
