package com.facebook.ads.redexgen.X;

/**
 * Told by _6K when its view becomes viewable (A02) and when it stops being viewable (A00).
 */
public abstract class _2b {
    public abstract void A00();

    public abstract void A02();
}
