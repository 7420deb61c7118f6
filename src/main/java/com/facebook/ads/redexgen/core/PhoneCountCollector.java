/*
 * Reports the phone count from the TelephonyManager as an integer result, or an error result for
 * low API levels or a missing manager.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

public final class PhoneCountCollector implements SignalCollector {
    public final TelephonyDataProvider telephony;

    public PhoneCountCollector(TelephonyDataProvider telephony) {
        this.telephony = telephony;
    }

    @Override
    public final SignalResult collect() {
        // getPhoneCount exists from API 23; on older devices the result is API_LEVEL_TOO_LOW and
        // the manager is never touched.
        if (Build.VERSION.SDK_INT < 23) {
            return this.telephony.createErrorResult(ErrorKind.API_LEVEL_TOO_LOW);
        }
        if (TelephonyDataProvider.getTelephonyManager(this.telephony) != null) {
            return this.telephony.fromInt(TelephonyDataProvider.getTelephonyManager(this.telephony).getPhoneCount());
        }
        return this.telephony.createErrorResult(ErrorKind.SERVICE_UNAVAILABLE);
    }
}
