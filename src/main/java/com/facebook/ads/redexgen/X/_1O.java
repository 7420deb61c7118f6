package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

/**
 * Hears what the disk cache does: hits and misses (A6m), finished loads with their code (A6l),
 * transfer timing (A4K) and image decode (A4A) and re-encode (A4G) failures.
 */
public interface _1O {
    void A6m(String url, boolean hit, _0z request);

    void A6l(String url, int code, @Nullable String error, @Nullable Integer size, @Nullable Long elapsed, _0z request);

    void A4K(long startTime, long elapsed, int bytes, int offset, int status, @Nullable String error);

    void A4A(Throwable error);

    void A4G(Throwable error);
}
