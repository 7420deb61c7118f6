package com.facebook.ads.redexgen.core;

import android.net.TrafficStats;

/**
 * Reports mobile bytes sent since boot, passed through AdUtils.roundDownToMegabyte.
 * TrafficStats reports -1 when the counter is unsupported.
 */
public final class MobileTxBytesSignalProducer implements SignalCollector {
    public final NetworkTrafficSignalFactory factory;

    public MobileTxBytesSignalProducer(NetworkTrafficSignalFactory networkTrafficSignalFactory) {
        this.factory = networkTrafficSignalFactory;
    }

    @Override
    public SignalResult collect() {
        return this.factory.createLongResult(AdUtils.roundDownToMegabyte(TrafficStats.getMobileTxBytes()));
    }
}
