package com.facebook.ads.redexgen.core;

public final class SimStateCollector implements SignalCollector {
    public final TelephonyDataProvider telephony;

    public SimStateCollector(TelephonyDataProvider telephony) {
        this.telephony = telephony;
    }

    @Override
    public final SignalResult collect() {
        // Without a TelephonyManager the result is an error. Otherwise the raw state code goes
        // through fromInt.
        if (TelephonyDataProvider.getTelephonyManager(this.telephony) != null) {
            return this.telephony.fromInt(TelephonyDataProvider.getTelephonyManager(this.telephony).getSimState());
        }
        return this.telephony.createErrorResult(ErrorKind.SERVICE_UNAVAILABLE);
    }
}
