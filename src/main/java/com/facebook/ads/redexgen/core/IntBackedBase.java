package com.facebook.ads.redexgen.core;

/**
 * Passes the int unchanged to the IntValueEvent constructor.
 */
public final class IntBackedBase extends IntValueEvent {
    public IntBackedBase(int value) {
        super(value);
    }
}
