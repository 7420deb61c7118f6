/*
 * Turns a cached file into a result flagged true that carries the file's Uri string. There is
 * nothing to do once a download finishes, so onDownloaded is empty.
 */
package com.facebook.ads.redexgen.X;

import android.net.Uri;

import java.io.File;

/**
 * Gives a cached file as its local file URL.
 */
public final class FileUrlConverter implements CacheFileConverter<String> {
    @Override
    public final CacheResult<String> convert(File cacheFile, DiskCacheListener listener) {
        return new CacheResult<>(true, Uri.fromFile(cacheFile).toString());
    }

    @Override
    public final void onDownloaded(File cacheFile, DiskCacheListener listener) {
    }
}
