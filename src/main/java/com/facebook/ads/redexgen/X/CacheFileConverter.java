package com.facebook.ads.redexgen.X;

import java.io.File;

/**
 * Turns a cached file into a result (convert), after onDownloaded has had the chance to rewrite a file that
 * was just downloaded.
 */
public interface CacheFileConverter<T> {
    CacheResult<T> convert(File cacheFile, DiskCacheListener listener);

    /**
     * Throws CacheContentException when the downloaded file cannot be used.
     */
    void onDownloaded(File cacheFile, DiskCacheListener listener) throws CacheContentException;
}
