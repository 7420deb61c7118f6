package com.facebook.ads.redexgen.core;

/**
 * Receives the events handed to it.
 */
public abstract class BaseDispatcher {
    /**
     * Every event handed over arrives here; this class filters none of them.
     */
    public abstract void dispatch(Event event);
}
