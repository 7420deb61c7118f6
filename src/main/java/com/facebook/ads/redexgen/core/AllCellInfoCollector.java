/*
 * Reports the signal level of the first cell in the TelephonyManager's cell list as an integer
 * result, using the shared TelephonyDataProvider both to reach the manager and to build results.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.CellInfo;

public final class AllCellInfoCollector implements SignalCollector {
    public final TelephonyDataProvider telephony;

    public AllCellInfoCollector(TelephonyDataProvider telephony) {
        this.telephony = telephony;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public final SignalResult collect() {
        // getAllCellInfo exists only from API 17, so older devices get API_LEVEL_TOO_LOW without
        // the manager being touched.
        if (Build.VERSION.SDK_INT < 17) {
            return this.telephony.createErrorResult(ErrorKind.API_LEVEL_TOO_LOW);
        }
        if (TelephonyDataProvider.getTelephonyManager(this.telephony) != null) {
            // signalLevel picks the level by concrete cell type, and exceptions it throws leave
            // collect without a result.
            return this.telephony.fromInt(TelephonyDataProvider.signalLevel((CellInfo) TelephonyDataProvider.getTelephonyManager(this.telephony).getAllCellInfo().get(0)));
        }
        return this.telephony.createErrorResult(ErrorKind.SERVICE_UNAVAILABLE);
    }
}
