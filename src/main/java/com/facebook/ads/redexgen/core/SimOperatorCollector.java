package com.facebook.ads.redexgen.core;

public final class SimOperatorCollector implements SignalCollector {
    public final TelephonyDataProvider telephony;

    public SimOperatorCollector(TelephonyDataProvider telephony) {
        this.telephony = telephony;
    }

    @Override
    public final SignalResult collect() {
        // The SIM operator string goes through createStringResult unchanged. With no TelephonyManager the
        // result is SERVICE_UNAVAILABLE.
        if (TelephonyDataProvider.getTelephonyManager(this.telephony) != null) {
            return this.telephony.createStringResult(TelephonyDataProvider.getTelephonyManager(this.telephony).getSimOperator());
        }
        return this.telephony.createErrorResult(ErrorKind.SERVICE_UNAVAILABLE);
    }
}
