package com.facebook.ads.redexgen.core;

import com.facebook.ads.AdError;

/**
 * Passes the page load of a video bundle on to its manager's listener.
 */
public final class CacheCompletionListener implements AdLoadListener {
    private final AdCacheManager manager;

    public CacheCompletionListener(AdCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded() {
        // A loaded page counts as a loaded cache for the manager's listener.
        AdCacheManager.getListener(this.manager).onCacheLoaded();
    }

    @Override
    public final void onAdError(AdError error) {
        // The page's error is passed on unchanged.
        AdCacheManager.getListener(this.manager).onCacheError(error);
    }
}
