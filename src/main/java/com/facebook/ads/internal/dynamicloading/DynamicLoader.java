/*
 * Factory for each internal implementation that the public classes delegate to, reached through
 * DynamicLoaderFactory. The create methods that take a public object receive the object they
 * serve, while the others take no such object. One loader instance serves the whole process.
 */
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InstreamVideoAdView;
import com.facebook.ads.MediaViewVideoRenderer;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.internal.api.AdViewApi;
import com.facebook.ads.internal.api.DefaultMediaViewVideoRendererApi;
import com.facebook.ads.internal.api.InitApi;
import com.facebook.ads.internal.api.InstreamVideoAdViewApi;
import com.facebook.ads.internal.api.MediaViewVideoRendererApi;
import com.facebook.ads.internal.api.NativeAdBaseApi;
import com.facebook.ads.internal.api.NativeAdViewApi;
import com.facebook.ads.internal.api.NativeBannerAdViewApi;
import com.facebook.ads.internal.api.NativeComponentTagApi;

/**
 * Makes the SDK's internal parts for the public classes.
 */
public interface DynamicLoader {
    InitApi getInitApi();

    AdViewApi createAdViewApi(AdView adView, Context context, String placementId, AdSize adSize);

    InstreamVideoAdViewApi createInstreamVideoAdViewApi(InstreamVideoAdView adView, Context context,
                                                        String placementId, AdSize adSize);

    NativeAdBaseApi createNativeAdBaseApi(Context context, String placementId,
                                          NativeAdBase nativeAd);

    NativeAdViewApi createNativeAdViewApi();

    NativeBannerAdViewApi createNativeBannerAdViewApi();

    NativeComponentTagApi createNativeComponentTagApi();

    /**
     * Returned untyped; NativeAdViewAttributes keeps it as it is and hands it back from
     * getInternalAttributes.
     */
    Object createNativeAdViewAttributes();

    /**
     * MediaViewVideoRenderer calls this first, then hands the result to the initialize method of
     * the api that createDefaultMediaViewVideoRendererApi returns.
     */
    MediaViewVideoRendererApi createMediaViewVideoRendererApi(MediaViewVideoRenderer renderer);

    DefaultMediaViewVideoRendererApi createDefaultMediaViewVideoRendererApi();
}
