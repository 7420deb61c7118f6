package com.facebook.ads.redexgen.X;

/**
 * Told whether an image load succeeded.
 */
public interface _2d {
    void A5P(boolean success);
}
