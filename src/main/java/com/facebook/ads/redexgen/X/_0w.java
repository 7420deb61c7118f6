package com.facebook.ads.redexgen.X;

import android.net.Uri;

import java.io.File;

/**
 * Gives a cached file as its local file URL.
 */
public final class _0w implements _0r<String> {
    @Override
    public final _0v<String> A2U(File cacheFile, _1O listener) {
        return new _0v<>(true, Uri.fromFile(cacheFile).toString());
    }

    @Override
    public final void A2p(File cacheFile, _1O listener) {
    }
}
