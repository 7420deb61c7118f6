package com.facebook.ads.redexgen.X;

import android.content.Context;

// A setup step of SdkInitializer that does nothing.
public final class NQ {
    private NQ() {
    }

    public static void A03(Context context) {
    }
}
