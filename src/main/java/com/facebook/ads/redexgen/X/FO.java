package com.facebook.ads.redexgen.X;

import android.content.Context;

// A setup step of SdkInitializer that does nothing.
public final class FO {
    /**
     * Private so the class is only used through its static initialize.
     */
    private FO() {
    }

    /**
     * The context is never read, so any value, null included, is accepted.
     */
    public static void initialize(Context context) {
    }
}
