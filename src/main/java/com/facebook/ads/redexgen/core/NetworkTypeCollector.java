/*
 * Reports the current data network type code as an integer result, choosing the manager call by
 * API level.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

public final class NetworkTypeCollector implements SignalCollector {
    public final TelephonyDataProvider telephony;

    public NetworkTypeCollector(TelephonyDataProvider telephony) {
        this.telephony = telephony;
    }

    @Override
    public final SignalResult collect() {
        // The manager check comes first here, so a missing manager yields SERVICE_UNAVAILABLE on
        // every API level.
        if (TelephonyDataProvider.getTelephonyManager(this.telephony) == null) {
            return this.telephony.createErrorResult(ErrorKind.SERVICE_UNAVAILABLE);
        }
        // From API 24 getDataNetworkType is used; older devices fall back to getNetworkType, which
        // returns the same kind of network type code.
        if (Build.VERSION.SDK_INT >= 24) {
            return this.telephony.fromInt(TelephonyDataProvider.getTelephonyManager(this.telephony).getDataNetworkType());
        }
        return this.telephony.fromInt(TelephonyDataProvider.getTelephonyManager(this.telephony).getNetworkType());
    }
}
