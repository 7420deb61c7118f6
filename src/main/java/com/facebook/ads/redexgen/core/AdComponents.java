package com.facebook.ads.redexgen.core;

import android.content.Context;

/**
 * The first step of InitializeTask. It keeps the application context for the parts that are
 * handed none (AppContextHolder); the rest of setup is SdkInitializer.finishInitialization.
 */
public final class AdComponents {
    private AdComponents() {
    }

    /**
     * This is the only step here; the rest of setup waits for finishInitialization.
     */
    public static void initialize(Context context) {
        AppContextHolder.setAppContext(context);
    }
}
