package com.facebook.ads.redexgen.X;

/**
 * One load from the disk cache: how the file becomes a result, whether only files this cache has
 * already loaded count (isLoadedOnly), and whether a missing file may be downloaded
 * (isDownloadAllowed).
 */
public final class CacheLoadOptions<T> {
    /**
     * Fixed at construction. Only the two flags can change.
     */
    private final CacheFileConverter<T> converter;
    private boolean loadedOnly;
    /**
     * Defaults: a download is allowed and loadedOnly is false until set.
     */
    private boolean downloadAllowed = true;

    public CacheLoadOptions(CacheFileConverter<T> converter) {
        this.converter = converter;
    }

    public final CacheFileConverter<T> getConverter() {
        return this.converter;
    }

    public final void setLoadedOnly(boolean loadedOnly) {
        this.loadedOnly = loadedOnly;
    }

    public final void setDownloadAllowed(boolean downloadAllowed) {
        this.downloadAllowed = downloadAllowed;
    }

    public final boolean isLoadedOnly() {
        return this.loadedOnly;
    }

    public final boolean isDownloadAllowed() {
        return this.downloadAllowed;
    }
}
