package com.facebook.ads.redexgen.core;

/**
 * Passes the int unchanged to the IntValueEvent constructor.
 */
public final class ProgressTickEvent extends IntValueEvent {
    /**
     * Any int, negative included, is handed on as is.
     */
    public ProgressTickEvent(int value) {
        super(value);
    }
}
