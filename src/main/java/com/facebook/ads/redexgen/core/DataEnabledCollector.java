/*
 * Reports whether mobile data is enabled as a boolean result, or an error result when the API
 * level is too low or the provider holds no TelephonyManager.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

public final class DataEnabledCollector implements SignalCollector {
    public final TelephonyDataProvider telephony;

    public DataEnabledCollector(TelephonyDataProvider telephony) {
        this.telephony = telephony;
    }

    @Override
    public final SignalResult collect() {
        // isDataEnabled is available only from API 26, so this check comes before the manager
        // lookup.
        if (Build.VERSION.SDK_INT < 26) {
            return this.telephony.createErrorResult(ErrorKind.API_LEVEL_TOO_LOW);
        }
        if (TelephonyDataProvider.getTelephonyManager(this.telephony) != null) {
            return this.telephony.createBooleanResult(TelephonyDataProvider.getTelephonyManager(this.telephony).isDataEnabled());
        }
        return this.telephony.createErrorResult(ErrorKind.SERVICE_UNAVAILABLE);
    }
}
