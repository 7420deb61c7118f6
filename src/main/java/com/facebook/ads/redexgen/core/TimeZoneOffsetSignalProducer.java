/*
 * Reports the default ICU time zone's raw offset from UTC as a float result. Below API level 24 it
 * returns an API_NOT_SUPPORTED error result.
 */
package com.facebook.ads.redexgen.core;

import android.icu.util.TimeZone;
import android.os.Build;

public final class TimeZoneOffsetSignalProducer implements SignalCollector {
    public final TimeZoneSignalFactory factory;

    public TimeZoneOffsetSignalProducer(TimeZoneSignalFactory timeZoneSignalFactory) {
        this.factory = timeZoneSignalFactory;
    }

    @Override
    public SignalResult collect() {
        // Raw offset is reported in seconds.
        return Build.VERSION.SDK_INT < 24 ? this.factory.createErrorResult(ErrorKind.API_NOT_SUPPORTED) : this.factory.createFloatResult(((float) TimeZone.getDefault().getRawOffset()) / 1000.0f);
    }
}
