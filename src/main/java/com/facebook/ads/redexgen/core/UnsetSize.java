package com.facebook.ads.redexgen.core;

/**
 * The size of an image that is decoded at its own size.
 */
public final class UnsetSize {
    /**
     * Negative, so it cannot clash with a real pixel size.
     */
    public static final int UNSET_SIZE = -1;

    /**
     * Holds only a constant and is never instantiated.
     */
    private UnsetSize() {
    }
}
