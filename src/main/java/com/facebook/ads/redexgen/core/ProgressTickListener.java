/*
 * Subclasses receive only ProgressTickEvent, and the final getEventClass fixes that type for them.
 */
package com.facebook.ads.redexgen.core;

/**
 * Listener base fixed to ProgressTickEvent.
 */
public abstract class ProgressTickListener extends EventListener<ProgressTickEvent> {
    @Override
    public final Class<ProgressTickEvent> getEventClass() {
        return ProgressTickEvent.class;
    }
}
