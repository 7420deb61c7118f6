/*
 * Wraps the network operator string reported by the TelephonyManager in a string result, built by
 * the same provider that supplies the manager.
 */
package com.facebook.ads.redexgen.core;

/**
 * Keeps no state beyond the provider passed in, so each collect call queries the manager afresh.
 */
public final class NetworkOperatorCollector implements SignalCollector {
    public final TelephonyDataProvider telephony;

    public NetworkOperatorCollector(TelephonyDataProvider telephony) {
        this.telephony = telephony;
    }

    @Override
    public final SignalResult collect() {
        // The operator string goes through createStringResult unchanged. With no TelephonyManager the
        // result is SERVICE_UNAVAILABLE.
        if (TelephonyDataProvider.getTelephonyManager(this.telephony) != null) {
            return this.telephony.createStringResult(TelephonyDataProvider.getTelephonyManager(this.telephony).getNetworkOperator());
        }
        return this.telephony.createErrorResult(ErrorKind.SERVICE_UNAVAILABLE);
    }
}
