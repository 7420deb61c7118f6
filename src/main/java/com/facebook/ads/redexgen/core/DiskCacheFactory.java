package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.X.DiskCacheRequest;

/**
 * The two disk caches that images fall back on: the current one shared with ResourceDownloader,
 * and the older one behind LegacyFileCache. Both download a missing file.
 */
public final class DiskCacheFactory {
    private final Context context;

    private DiskCacheFactory(Context context) {
        this.context = context;
    }

    /**
     * This factory and getLegacyCache build identical objects. Which cache is used depends on
     * whether the caller then calls fetch or getEntry.
     */
    public static DiskCacheFactory getCache(Context context) {
        return new DiskCacheFactory(context);
    }

    public static DiskCacheFactory getLegacyCache(Context context) {
        return new DiskCacheFactory(context);
    }

    @Nullable
    public final CachedResource fetch(String url, DefaultPolicy policy) {
        // Goes through ResourceDownloader's download cache, keyed by the URL, and yields null when
        // that cache returns no local file URL.
        String fileUrl = ResourceDownloader.getDownloadCache(this.context).loadFileUrl(new DiskCacheRequest(url));
        return fileUrl == null ? null : new CachedResource(fileUrl);
    }

    @Nullable
    public final DiskEntry getEntry(String url, @Nullable CacheRequest request) {
        LegacyFileCache loader = LegacyFileCache.getInstance(this.context);
        // With no request given, a CacheRequest is built from the URL alone. The lookup runs only
        // after contains reports the entry, so an unknown URL returns null without a lookup.
        if (!loader.contains(request != null ? request : new CacheRequest(url, null, null))) {
            return null;
        }
        String fileUrl = loader.lookup(url);
        // An entry that contains reports but whose lookup finds no file URL still yields null.
        return fileUrl == null ? null : new DiskEntry(fileUrl);
    }
}
