package com.facebook.ads.redexgen.core;

public final class ProgressListenerImpl implements ProgressListener {
    public final FileCacheStore configStore;
    public final CacheRequest cacheRequest;

    public ProgressListenerImpl(FileCacheStore configStore, CacheRequest cacheRequest) {
        this.configStore = configStore;
        this.cacheRequest = cacheRequest;
    }

    @Override
    public final void onProgress(int progress) {
        EventRegistry.register(this.cacheRequest, progress);
    }
}
