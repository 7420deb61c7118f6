package com.facebook.ads;

import android.content.Context;

/**
 * A native ad without media, rendered through NativeBannerAdView.
 */
public class NativeBannerAd extends NativeAdBase {
    /**
     * Shares all loading with NativeAdBase; only the view that renders it differs.
     */
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
