package com.facebook.ads.redexgen.core;

import java.util.concurrent.Callable;

public final class CacheRequestTask implements Callable {
    private final CacheRequest cacheRequest;
    public final ResourceDownloader resourceDownloader;

    private CacheRequestTask(ResourceDownloader resourceDownloader2, CacheRequest cacheRequest2) {
        this.resourceDownloader = resourceDownloader2;
        this.cacheRequest = cacheRequest2;
    }

    /**
     * The marker argument is ignored. It only forwards to the private constructor.
     */
    public CacheRequestTask(ResourceDownloader resourceDownloader2, CacheRequest cacheRequest2, AccessorMarker accessorMarker) {
        this(resourceDownloader2, cacheRequest2);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // Any exception from the download reaches the caller of call().
        return ResourceDownloader.getFileDownloader(this.resourceDownloader).store(this.cacheRequest);
    }
}
