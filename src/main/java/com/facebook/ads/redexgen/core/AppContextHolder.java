package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;

/**
 * Keeps the application context of the last context SdkEventLogger saw, for callers that have none.
 */
public final class AppContextHolder {
    private static volatile @Nullable Context appContext;

    private AppContextHolder() { }

    public static void setAppContext(Context context) {
        // Keeps the application context, not the given one, so no Activity stays referenced once
        // it ends.
        appContext = context.getApplicationContext();
    }

    public static @Nullable Context getAppContext() {
        return appContext;
    }
}
