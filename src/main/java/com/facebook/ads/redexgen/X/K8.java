package com.facebook.ads.redexgen.X;

import android.content.Context;

// A setup step of SdkInitializer that does nothing.
public final class K8 {
    private K8() {
    }

    /**
     * The context is never read, so any value, null included, is accepted.
     */
    public static void A02(Context context) {
    }
}
