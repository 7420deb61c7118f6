package com.facebook.ads.redexgen.core;

import android.net.TrafficStats;

/**
 * Reports total bytes received since boot, passed through AdUtils.roundDownToMegabyte.
 * TrafficStats reports -1 when the counter is unsupported.
 */
public final class TotalRxBytesSignalProducer implements SignalCollector {
    public final NetworkTrafficSignalFactory factory;

    public TotalRxBytesSignalProducer(NetworkTrafficSignalFactory networkTrafficSignalFactory) {
        this.factory = networkTrafficSignalFactory;
    }

    @Override
    public SignalResult collect() {
        return this.factory.createLongResult(AdUtils.roundDownToMegabyte(TrafficStats.getTotalRxBytes()));
    }
}
