/*
 * Hands out four traffic-counter producers: mobile and total bytes, each received and sent. Each
 * getter builds a new producer bound to this factory, and the producer uses the factory to create
 * its long result.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint({"POSSIBLE_VARIABLE_NAME_TYPO"})
public final class NetworkTrafficSignalFactory extends BaseSignalFactory {
    public NetworkTrafficSignalFactory(Context context, AdConfig adConfig) {
        super(context, adConfig);
    }

    public SignalCollector getMobileRxBytesProducer() {
        return new MobileRxBytesSignalProducer(this);
    }

    public SignalCollector getMobileTxBytesProducer() {
        return new MobileTxBytesSignalProducer(this);
    }

    public SignalCollector getTotalRxBytesProducer() {
        return new TotalRxBytesSignalProducer(this);
    }

    public SignalCollector getTotalTxBytesProducer() {
        return new TotalTxBytesSignalProducer(this);
    }
}
