package com.facebook.ads.redexgen.X;

import android.content.Context;

// The app's target SDK level.
public final class NX {
    private NX() {
    }

    public static int A01(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
