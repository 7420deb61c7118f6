package com.facebook.ads.redexgen.X;

import java.io.File;

/**
 * Turns a cached file into a result (convert), after onDownloaded has had the chance to rewrite a file that
 * was just downloaded.
 */
public interface _0r<T> {
    _0v<T> A2U(File cacheFile, _1O listener);

    void A2p(File cacheFile, _1O listener) throws _1I;
}
