package com.facebook.ads.redexgen.core;

import android.os.Build;

public final class SimCarrierIdCollector implements SignalCollector {
    public final TelephonyDataProvider telephony;

    public SimCarrierIdCollector(TelephonyDataProvider telephony) {
        this.telephony = telephony;
    }

    @Override
    public final SignalResult collect() {
        // getSimCarrierId exists from API 28. The level check comes first, so old devices report
        // API_LEVEL_TOO_LOW.
        if (Build.VERSION.SDK_INT < 28) {
            return this.telephony.createErrorResult(ErrorKind.API_LEVEL_TOO_LOW);
        }
        if (TelephonyDataProvider.getTelephonyManager(this.telephony) != null) {
            return this.telephony.fromInt(TelephonyDataProvider.getTelephonyManager(this.telephony).getSimCarrierId());
        }
        return this.telephony.createErrorResult(ErrorKind.SERVICE_UNAVAILABLE);
    }
}
