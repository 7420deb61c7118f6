/*
 * Reports the voice network type code as an integer result, using getVoiceNetworkType from API 24
 * and getNetworkType before that.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

public final class VoiceNetworkTypeCollector implements SignalCollector {
    public final TelephonyDataProvider telephony;

    public VoiceNetworkTypeCollector(TelephonyDataProvider telephony) {
        this.telephony = telephony;
    }

    @Override
    public final SignalResult collect() {
        // A missing manager is checked before the API branch, so it gives SERVICE_UNAVAILABLE on
        // every level.
        if (TelephonyDataProvider.getTelephonyManager(this.telephony) == null) {
            return this.telephony.createErrorResult(ErrorKind.SERVICE_UNAVAILABLE);
        }
        if (Build.VERSION.SDK_INT >= 24) {
            return this.telephony.fromInt(TelephonyDataProvider.getTelephonyManager(this.telephony).getVoiceNetworkType());
        }
        // Before API 24 the general getNetworkType value is returned, matching what
        // NetworkTypeCollector reports on those devices.
        return this.telephony.fromInt(TelephonyDataProvider.getTelephonyManager(this.telephony).getNetworkType());
    }
}
