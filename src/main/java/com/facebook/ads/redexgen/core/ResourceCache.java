/*
 * Sends all prefetch work to one static single-thread executor shared by every instance, so
 * prefetches from every cache run one after another in the order submitted. Images become
 * BitmapPrecacheTask, while media and files both become CacheRequestTask with a null third
 * argument.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Caches prefetched resources in the background, one at a time, the same way ad files are cached.
 */
public final class ResourceCache {
    /**
     * The executor is static, so there is one queue for the process however many ResourceCache
     * objects exist.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final ResourceDownloader downloader;

    public ResourceCache(Context context) {
        this.downloader = new ResourceDownloader(context);
    }

    public final void prefetchImage(BitmapRequest request) {
        executor.submit(new BitmapPrecacheTask(this.downloader, request));
    }

    public final void prefetchMedia(CacheRequest request) {
        executor.submit(new CacheRequestTask(this.downloader, request, null));
    }

    public final void prefetchFile(CacheRequest request) {
        executor.submit(new CacheRequestTask(this.downloader, request, null));
    }
}
