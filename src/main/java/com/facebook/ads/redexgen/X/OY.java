package com.facebook.ads.redexgen.X;

import android.content.Context;

// Screen density of the device.
public final class OY {
    private OY() {
    }

    public static float A02(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
