package com.facebook.ads.redexgen.X;

/**
 * Told by _6K when its view becomes viewable (onViewable) and when it stops being viewable
 * (onNotViewable).
 */
public abstract class _2b {
    public abstract void A00();

    public abstract void A02();
}
