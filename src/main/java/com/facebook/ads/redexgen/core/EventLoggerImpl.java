package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

/**
 * Forwards each callback to AdLogger, mapping the boolean to a log type.
 */
public final class EventLoggerImpl implements CacheEventLogger {
    @Override
    public final void logEvent(String adEventId, boolean z, int i, @Nullable String str, @Nullable Integer num, @Nullable Long num2) {
        AdLogger.logIfSampled(adEventId, AdLogger.getLogType(z), i, str, num, num2);
    }

    @Override
    public final void logStart(String adEventId, boolean z) {
        AdLogger.logForKey(adEventId, true, AdLogger.getLogType(z));
    }

    @Override
    public final void logEnd(String adEventId, boolean z) {
        AdLogger.logForKey(adEventId, false, AdLogger.getLogType(z));
    }

    @Override
    public final boolean isValid(String adEventId) {
        return EventRegistry.unregister(adEventId);
    }
}
