package com.facebook.ads.redexgen.core;

/**
 * Hears, on the main thread, whether every file that a ResourceDownloader queued was cached.
 */
public interface CacheLoaderCallback {
    void onCacheSuccess();

    /**
     * Not every queued file was cached; no detail is passed.
     */
    void onCacheError();
}
