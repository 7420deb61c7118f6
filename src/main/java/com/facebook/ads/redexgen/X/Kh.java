package com.facebook.ads.redexgen.X;

/**
 * onError is the only callback that carries an LP error.
 */
public interface Kh {
    void A4j();
    void A4m();
    void A5G(LP error);
    void A5k();
}
