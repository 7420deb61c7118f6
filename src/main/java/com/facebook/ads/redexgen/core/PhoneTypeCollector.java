/*
 * Reports the phone type code from the TelephonyManager as an integer result, with
 * SERVICE_UNAVAILABLE when the provider has no manager.
 */
package com.facebook.ads.redexgen.core;

public final class PhoneTypeCollector implements SignalCollector {
    public final TelephonyDataProvider telephony;

    public PhoneTypeCollector(TelephonyDataProvider telephony) {
        this.telephony = telephony;
    }

    @Override
    public final SignalResult collect() {
        // No API level check is made here, because getPhoneType needs none.
        if (TelephonyDataProvider.getTelephonyManager(this.telephony) != null) {
            return this.telephony.fromInt(TelephonyDataProvider.getTelephonyManager(this.telephony).getPhoneType());
        }
        return this.telephony.createErrorResult(ErrorKind.SERVICE_UNAVAILABLE);
    }
}
