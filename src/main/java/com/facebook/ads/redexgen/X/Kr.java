package com.facebook.ads.redexgen.X;

public interface Kr {
    /**
     * Kn calls this with the flag it last stored.
     */
    void A5y(boolean loaded);
}
