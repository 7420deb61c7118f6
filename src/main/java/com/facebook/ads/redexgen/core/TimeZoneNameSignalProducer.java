/*
 * Reports the default ICU time zone's display name as a string result, with no locale or style
 * given. Below API level 24 it returns an API_NOT_SUPPORTED error result.
 */
package com.facebook.ads.redexgen.core;

import android.icu.util.TimeZone;
import android.os.Build;

public final class TimeZoneNameSignalProducer implements SignalCollector {
    public final TimeZoneSignalFactory factory;

    public TimeZoneNameSignalProducer(TimeZoneSignalFactory timeZoneSignalFactory) {
        this.factory = timeZoneSignalFactory;
    }

    @Override
    public SignalResult collect() {
        return Build.VERSION.SDK_INT < 24 ? this.factory.createErrorResult(ErrorKind.API_NOT_SUPPORTED) : this.factory.createStringResult(TimeZone.getDefault().getDisplayName());
    }
}
