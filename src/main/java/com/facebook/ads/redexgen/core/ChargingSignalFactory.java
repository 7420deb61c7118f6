/*
 * Keeps the Context it was built with so that the charging producer it creates can reach it
 * through the static getContext accessor.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint({"POSSIBLE_VARIABLE_NAME_TYPO"})
public final class ChargingSignalFactory extends BaseSignalFactory {
    private final Context context;

    public ChargingSignalFactory(Context context, AdConfig adConfig) {
        super(context, adConfig);
        this.context = context;
    }

    public SignalCollector getChargingProducer() {
        // Each call builds a new producer bound to this factory.
        return new ChargingSignalProducer(this);
    }

    public static Context getContext(ChargingSignalFactory chargingSignalFactory) {
        return chargingSignalFactory.context;
    }
}
