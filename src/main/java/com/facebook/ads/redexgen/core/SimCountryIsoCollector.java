package com.facebook.ads.redexgen.core;

public final class SimCountryIsoCollector implements SignalCollector {
    public final TelephonyDataProvider telephony;

    public SimCountryIsoCollector(TelephonyDataProvider telephony) {
        this.telephony = telephony;
    }

    @Override
    public final SignalResult collect() {
        // A provider without a TelephonyManager yields SERVICE_UNAVAILABLE. Otherwise the country
        // string passes through unchanged.
        if (TelephonyDataProvider.getTelephonyManager(this.telephony) != null) {
            return this.telephony.createStringResult(TelephonyDataProvider.getTelephonyManager(this.telephony).getSimCountryIso());
        }
        return this.telephony.createErrorResult(ErrorKind.SERVICE_UNAVAILABLE);
    }
}
