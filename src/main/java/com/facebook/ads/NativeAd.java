package com.facebook.ads;

import android.content.Context;

/**
 * A native ad: the app lays out its texts and media, or renders it through NativeAdView.
 */
public class NativeAd extends NativeAdBase {
    /**
     * All loading and texts come from NativeAdBase; this class only fixes the kind of ad.
     */
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
