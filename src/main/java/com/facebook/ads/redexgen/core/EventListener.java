package com.facebook.ads.redexgen.core;

/**
 * A listener on an EventBus. The bus delivers only events whose exact class is getEventClass(),
 * and only those that accepts() lets through.
 */
public abstract class EventListener<E extends Event> {
    public abstract Class<E> getEventClass();

    /**
     * By default every event of the listened class gets through.
     */
    public boolean accepts(E event) {
        return true;
    }

    /**
     * Takes the base Event type, so implementations cast to E themselves.
     */
    public abstract void onEvent(Event event);
}
