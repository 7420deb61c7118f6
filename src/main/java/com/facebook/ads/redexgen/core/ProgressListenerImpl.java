package com.facebook.ads.redexgen.core;

public final class ProgressListenerImpl implements ProgressListener {
    public final ConfigStore configStore;
    public final CacheRequest cacheRequest;

    public ProgressListenerImpl(ConfigStore configStore, CacheRequest cacheRequest) {
        this.configStore = configStore;
        this.cacheRequest = cacheRequest;
    }

    @Override
    public final void onProgress(int progress) {
        EventRegistry.register(this.cacheRequest, progress);
    }
}
