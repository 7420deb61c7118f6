/*
 * Callbacks, keyed by a string id, for logging a cache operation's start, end and outcome, plus a
 * validity check.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

public interface CacheEventLogger {
    boolean isValid(String url);

    void logEnd(String url, boolean isError);

    void logEvent(String url, boolean isError, int code, @Nullable String error, @Nullable Integer size, @Nullable Long elapsed);

    void logStart(String url, boolean isError);
}
