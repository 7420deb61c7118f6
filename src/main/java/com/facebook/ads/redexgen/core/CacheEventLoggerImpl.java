/*
 * Implements the cache event callbacks by forwarding to AdLogger, which turns each isError flag
 * into a log type through AdLogger.getLogType. logStart and logEnd differ only in the true or
 * false they pass to logForKey.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

public final class CacheEventLoggerImpl implements CacheEventLogger {
    @Override
    public final void logEvent(String adEventId, boolean isError, int code, @Nullable String error, @Nullable Integer size, @Nullable Long elapsed) {
        AdLogger.logIfSampled(adEventId, AdLogger.getLogType(isError), code, error, size, elapsed);
    }

    @Override
    public final void logStart(String adEventId, boolean isError) {
        AdLogger.logForKey(adEventId, true, AdLogger.getLogType(isError));
    }

    @Override
    public final void logEnd(String adEventId, boolean isError) {
        AdLogger.logForKey(adEventId, false, AdLogger.getLogType(isError));
    }

    @Override
    public final boolean isValid(String adEventId) {
        // Answers with the result of unregistering the id, so each check also changes
        // EventRegistry.
        return EventRegistry.unregister(adEventId);
    }
}
