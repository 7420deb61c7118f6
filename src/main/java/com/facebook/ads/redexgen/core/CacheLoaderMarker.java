package com.facebook.ads.redexgen.core;

/**
 * Selects WebViewCacheLoader's public constructor; never created.
 */
public final class CacheLoaderMarker {
    /**
     * Private and never called, so this type has no value but null.
     */
    private CacheLoaderMarker() {
    }
}
