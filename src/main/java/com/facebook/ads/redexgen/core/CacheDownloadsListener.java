package com.facebook.ads.redexgen.core;

import com.facebook.ads.AdError;

/**
 * Passes the end of a bundle's downloads on to its manager's listener.
 */
public final class CacheDownloadsListener implements CacheLoaderCallback {
    private final AdCacheManager manager;

    public CacheDownloadsListener(AdCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onCacheSuccess() {
        AdCacheManager.getListener(this.manager).onCacheLoaded();
    }

    @Override
    public final void onCacheError() {
        // Every failure becomes AdError.CACHE_ERROR; which file failed does not reach the
        // listener.
        AdCacheManager.getListener(this.manager).onCacheError(AdError.CACHE_ERROR);
    }
}
