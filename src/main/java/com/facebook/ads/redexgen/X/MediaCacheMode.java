package com.facebook.ads.redexgen.X;

/**
 * What a native ad caches before it reports loaded: A04 is all of its images.
 */
public enum MediaCacheMode {
    /**
     * NativeAdCacheCallback reports onMediaDownloaded only for this value.
     */
    A04
}
