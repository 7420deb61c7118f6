package com.facebook.ads.redexgen.X;

/**
 * Hears a child ad's adapter: error, click, impression and loaded.
 */
public interface _2X {
    void A5r(_29 adapter, InternalAdError error);

    void A5n(_29 adapter);

    void A5o(_29 adapter);

    void A5p(_29 adapter);
}
