package com.facebook.ads.redexgen.X;

/**
 * Single callback; Kj implements it for Kt.
 */
public interface Ki {
    void A6J();
}
