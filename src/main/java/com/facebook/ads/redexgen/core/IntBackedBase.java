package com.facebook.ads.redexgen.core;

/**
 * Passes the int unchanged to the BaseBuffer constructor.
 */
public final class IntBackedBase extends BaseBuffer {
    public IntBackedBase(int value) {
        super(value);
    }
}
