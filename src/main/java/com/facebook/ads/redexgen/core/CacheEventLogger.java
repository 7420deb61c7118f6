package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

/**
 * Callbacks for cache events, each keyed by an event id string.
 */
public interface CacheEventLogger {
    boolean isValid(String str);

    void logEnd(String str, boolean z);

    void logEvent(String str, boolean z, int i, @Nullable String str2, @Nullable Integer num, @Nullable Long l);

    void logStart(String str, boolean z);
}
