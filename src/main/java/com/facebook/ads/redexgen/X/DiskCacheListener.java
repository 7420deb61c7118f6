package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

/**
 * Hears what the disk cache does: hits and misses (onLookup), finished loads with their code
 * (onLoadFinished), transfer timing (onTransfer) and image decode (onDecodeError) and re-encode
 * (onReencodeError) failures.
 */
public interface DiskCacheListener {
    void onLookup(String url, boolean hit, DiskCacheRequest request);

    /**
     * error, size and elapsed may each be null.
     */
    void onLoadFinished(String url, int code, @Nullable String error, @Nullable Integer size, @Nullable Long elapsed, DiskCacheRequest request);

    /**
     * bytes and offset are int, so each report stays within the int range.
     */
    void onTransfer(long startTime, long elapsed, int bytes, int offset, int status, @Nullable String error);

    void onDecodeError(Throwable error);

    void onReencodeError(Throwable error);
}
