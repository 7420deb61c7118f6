package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.internal.api.NativeAdLayoutApi;

/**
 * Fills a NativeAdLayout with the Kg template of the ad's type and registers its views for
 * clicks.
 */
public final class _8x implements NativeAdLayoutApi {
    public final void A05(Context context, NativeAdBase nativeAd, LH style, NativeAdLayout layout) {
        L7 internalAd = L7.A0H(nativeAd.getInternalNativeAd());
        LI type = internalAd.A0y();
        MediaView mediaView = type == LI.A08 || type == LI.A09 ? new MediaView(context) : null;
        Kg template = new Kg(context, internalAd, new AdOptionsView(context, nativeAd, layout),
                mediaView, new MediaView(context), type, style);
        internalAd.A0R(template.getViewsForInteraction());
        layout.addView(template);
    }
}
