/*
 * Callback taking four long timing values, an int status code and a nullable exception for one
 * event report.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

public interface EventReportListener {
    void onEventReported(
        final long delayMs,
        long connectMs,
        final long writeMs,
        final long readMs,
        final int statusCode,
        @Nullable final Exception e);
}
