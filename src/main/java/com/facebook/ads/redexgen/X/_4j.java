package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.internal.util.process.ProcessUtils;
import com.facebook.ads.redexgen.core.AdResponse2;

// The request id and time of the app's last loaded placement, kept across starts.
public final class _4j {
    private static final String A00 = "last_placement";
    private static final String A01 = AdResponse2.decrypt(54, 10, 55);
    private static final String A02 = "time";

    private _4j() {
    }

    private static SharedPreferences A01(Context context) {
        return context.getSharedPreferences(ProcessUtils.getProcessSpecificName(A00, context), Context.MODE_PRIVATE);
    }

    // 0 before any placement has loaded
    public static long A00(Context context) {
        return A01(context).getLong(A02, 0L);
    }

    public static void A0O(Context context, String requestId) {
        A01(context).edit().putString(A01, requestId).putLong(A02, System.currentTimeMillis()).apply();
    }
}
