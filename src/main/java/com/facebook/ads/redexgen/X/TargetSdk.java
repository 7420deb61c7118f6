/*
 * Static helper that returns targetSdkVersion from the context's application info; it is never
 * instantiated.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;

// The app's target SDK level.
public final class TargetSdk {
    private TargetSdk() {
    }

    public static int getVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
