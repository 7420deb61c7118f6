package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.X.SdkConfigFlags;

/**
 * Makes the debug label of an ad when the config asks for it, as for banners.
 */
public final class AdReportViews {
    private AdReportViews() {
    }

    @Nullable
    public static AdReportView create(Context context, @Nullable String placementId) {
        // String.valueOf turns a null placement id into the text "null" rather than failing.
        return SdkConfigFlags.isDebugOverlayEnabled(context) ? new AdReportView(context, String.valueOf(placementId)) : null;
    }
}
