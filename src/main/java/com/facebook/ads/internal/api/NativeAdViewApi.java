package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

/**
 * Builds the template view of a native ad.
 */
public interface NativeAdViewApi {
    /**
     * type picks the template height; see NativeAdView.Type.
     */
    View render(Context context, NativeAd nativeAd, NativeAdView.Type type);
}
