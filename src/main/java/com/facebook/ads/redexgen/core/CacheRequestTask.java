/*
 * Wraps one cache request as a Callable so it can run on an executor. Its call passes the request
 * to the resource downloader's file downloader and returns whatever store returns.
 */
package com.facebook.ads.redexgen.core;

import java.util.concurrent.Callable;

public final class CacheRequestTask implements Callable {
    private final CacheRequest cacheRequest;
    public final ResourceDownloader resourceDownloader;

    private CacheRequestTask(ResourceDownloader resourceDownloader, CacheRequest cacheRequest) {
        this.resourceDownloader = resourceDownloader;
        this.cacheRequest = cacheRequest;
    }

    /**
     * The third argument is not kept; this constructor only delegates to the private one.
     */
    public CacheRequestTask(ResourceDownloader resourceDownloader, CacheRequest cacheRequest, AccessorMarker accessorMarker) {
        this(resourceDownloader, cacheRequest);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return ResourceDownloader.getFileDownloader(this.resourceDownloader).store(this.cacheRequest);
    }
}
