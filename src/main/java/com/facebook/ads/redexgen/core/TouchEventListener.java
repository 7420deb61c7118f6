/*
 * Base listener bound to TouchEvent, so subclasses receive only touch events.
 */
package com.facebook.ads.redexgen.core;

public abstract class TouchEventListener extends EventListener<TouchEvent> {
    @Override
    public final Class<TouchEvent> getEventClass() {
        return TouchEvent.class;
    }
}
