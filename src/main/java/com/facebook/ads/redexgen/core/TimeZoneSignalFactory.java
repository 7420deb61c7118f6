/*
 * Time zone signals: each getter returns a new ID, display name or raw offset producer. The
 * producer is bound to this factory so it can build its string, float or error result.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint({"POSSIBLE_VARIABLE_NAME_TYPO"})
public final class TimeZoneSignalFactory extends BaseSignalFactory {
    public TimeZoneSignalFactory(Context context, AdConfig adConfig) {
        super(context, adConfig);
    }

    public SignalCollector getTimeZoneIdProducer() {
        return new TimeZoneIdSignalProducer(this);
    }

    public SignalCollector getTimeZoneNameProducer() {
        return new TimeZoneNameSignalProducer(this);
    }

    public SignalCollector getTimeZoneOffsetProducer() {
        return new TimeZoneOffsetSignalProducer(this);
    }
}
