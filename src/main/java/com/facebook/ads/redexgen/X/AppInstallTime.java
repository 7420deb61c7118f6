package com.facebook.ads.redexgen.X;

import android.content.Context;

// When the app was first installed, in milliseconds; 0 when the package manager cannot tell.
public final class AppInstallTime {
    private AppInstallTime() {
    }

    public static long getFirstInstallTime(Context context) {
        try {
            // firstInstallTime is wall-clock milliseconds since the epoch. Any exception returns 0
            // instead of propagating.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0L;
        }
    }
}
