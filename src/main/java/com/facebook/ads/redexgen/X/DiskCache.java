package com.facebook.ads.redexgen.X;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

/**
 * The disk cache for downloaded files: loadBitmap gives the file as a bitmap, loadFileUrl its local
 * path (downloading when needed), getLoadedFileUrl the path of a file this cache has already loaded.
 */
public interface DiskCache {
    /**
     * The result comes wrapped in a CacheResult, whatever the flag.
     */
    CacheResult<Bitmap> loadBitmap(DiskCacheRequest request, boolean decode);

    /**
     * May return null. Callers must check before using the path.
     */
    @Nullable
    String loadFileUrl(DiskCacheRequest request);

    /**
     * May return null, like loadFileUrl.
     */
    @Nullable
    String getLoadedFileUrl(DiskCacheRequest request);
}
