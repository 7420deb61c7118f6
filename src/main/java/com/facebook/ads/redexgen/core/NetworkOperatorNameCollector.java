/*
 * Wraps the network operator name reported by the TelephonyManager in a string result, built by
 * the same provider that supplies the manager.
 */
package com.facebook.ads.redexgen.core;

/**
 * Keeps no state beyond the provider passed in, so each collect call queries the manager afresh.
 */
public final class NetworkOperatorNameCollector implements SignalCollector {
    public final TelephonyDataProvider telephony;

    public NetworkOperatorNameCollector(TelephonyDataProvider telephony) {
        this.telephony = telephony;
    }

    @Override
    public final SignalResult collect() {
        // The operator name goes through createStringResult unchanged. With no TelephonyManager the result
        // is SERVICE_UNAVAILABLE.
        if (TelephonyDataProvider.getTelephonyManager(this.telephony) != null) {
            return this.telephony.createStringResult(TelephonyDataProvider.getTelephonyManager(this.telephony).getNetworkOperatorName());
        }
        return this.telephony.createErrorResult(ErrorKind.SERVICE_UNAVAILABLE);
    }
}
