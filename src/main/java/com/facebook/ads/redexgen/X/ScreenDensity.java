/*
 * Static helper that returns the density scale from the context's display metrics; it is never
 * instantiated.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;

// Screen density of the device.
public final class ScreenDensity {
    private ScreenDensity() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
