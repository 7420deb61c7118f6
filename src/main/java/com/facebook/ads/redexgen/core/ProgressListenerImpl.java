/*
 * Forwards each progress update to EventRegistry, registering the stored CacheRequest with that
 * value; the FileCacheStore reference is kept but not read here.
 */
package com.facebook.ads.redexgen.core;

public final class ProgressListenerImpl implements ProgressListener {
    public final FileCacheStore fileCacheStore;
    public final CacheRequest cacheRequest;

    public ProgressListenerImpl(FileCacheStore fileCacheStore, CacheRequest cacheRequest) {
        this.fileCacheStore = fileCacheStore;
        this.cacheRequest = cacheRequest;
    }

    @Override
    public final void onProgress(int progress) {
        EventRegistry.register(this.cacheRequest, progress);
    }
}
