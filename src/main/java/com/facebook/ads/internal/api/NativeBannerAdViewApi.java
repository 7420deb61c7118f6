/*
 * Builds native banner views for NativeBannerAdView's two render calls. The second overload also
 * takes the NativeAdViewAttributes that set the view's look.
 */
package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;

import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

/**
 * Builds the view of a native banner ad.
 */
public interface NativeBannerAdViewApi {
    View render(Context context, NativeBannerAd nativeBannerAd, NativeBannerAdView.Type type);

    View render(Context context, NativeBannerAd nativeBannerAd, NativeBannerAdView.Type type,
                NativeAdViewAttributes attributes);
}
