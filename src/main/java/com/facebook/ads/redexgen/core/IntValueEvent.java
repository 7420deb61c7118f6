package com.facebook.ads.redexgen.core;

/**
 * An event that carries one int.
 */
public class IntValueEvent extends Event {
    /**
     * Fixed at construction, so the event never changes it.
     */
    private final int value;

    public IntValueEvent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
