package com.facebook.ads.redexgen.X;

public interface Ky {
    /**
     * Kz forwards this int to L7.A0U.
     */
    void A6N(int index);
}
