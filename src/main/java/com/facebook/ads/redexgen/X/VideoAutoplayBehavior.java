package com.facebook.ads.redexgen.X;

/**
 * How a native ad's video starts: A02 on a tap, A04 on its own once viewable.
 */
public enum VideoAutoplayBehavior {
    /**
     * Ordinals follow declaration order, so inserting a constant shifts the ordinals after it.
     */
    A02,
    A04
}
