package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

/**
 * Hears what the disk cache does: hits and misses (onLookup), finished loads with their code
 * (onLoadFinished), transfer timing (onTransfer) and image decode (onDecodeError) and re-encode
 * (onReencodeError) failures.
 */
public interface _1O {
    void A6m(String url, boolean hit, _0z request);

    void A6l(String url, int code, @Nullable String error, @Nullable Integer size, @Nullable Long elapsed, _0z request);

    void A4K(long startTime, long elapsed, int bytes, int offset, int status, @Nullable String error);

    void A4A(Throwable error);

    void A4G(Throwable error);
}
