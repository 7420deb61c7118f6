/*
 * Reports the default ICU time zone's ID as a string result. Below API level 24 it returns an
 * API_NOT_SUPPORTED error result instead.
 */
package com.facebook.ads.redexgen.core;

import android.icu.util.TimeZone;
import android.os.Build;

public final class TimeZoneIdSignalProducer implements SignalCollector {
    public final TimeZoneSignalFactory factory;

    public TimeZoneIdSignalProducer(TimeZoneSignalFactory timeZoneSignalFactory) {
        this.factory = timeZoneSignalFactory;
    }

    @Override
    public SignalResult collect() {
        // android.icu.util.TimeZone is only available from API 24.
        return Build.VERSION.SDK_INT < 24 ? this.factory.createErrorResult(ErrorKind.API_NOT_SUPPORTED) : this.factory.createStringResult(TimeZone.getDefault().getID());
    }
}
