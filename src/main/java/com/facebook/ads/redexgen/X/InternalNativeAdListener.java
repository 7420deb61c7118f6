package com.facebook.ads.redexgen.X;

/**
 * onError is the only callback that carries an InternalAdError error.
 */
public interface InternalNativeAdListener {
    void onAdClicked();
    void onAdLoaded();
    void onError(InternalAdError error);
    /**
     * Called by NativeAdCacheCallback.onCacheSuccess before onAdLoaded, and only while caching
     * media.
     */
    void onMediaDownloaded();
}
