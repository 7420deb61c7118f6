/*
 * Renders a native ad as a NativeAdLayout. It sets the ad's template type from the requested view
 * type, fills the layout with a fresh NativeAdStyle, and sizes it to full width and the type's
 * height. Any throw along the way returns RenderErrorView's view instead.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.internal.api.NativeAdViewApi;
import com.facebook.ads.redexgen.core.DeviceDisplay;

/**
 * Renders a native ad in its template, as NativeBannerAdViewImpl does for a native banner; a throw gives RenderErrorView's view.
 */
public final class NativeAdViewImpl implements NativeAdViewApi {
    @Override
    public final View render(Context context, NativeAd nativeAd, NativeAdView.Type type) {
        try {
            // The template type must be set before populate, because NativeAdLayoutImpl reads it
            // to decide whether a media view is built.
            InternalNativeAd.fromApi(nativeAd.getInternalNativeAd()).setTemplateType(NativeTemplateType.fromEnumCode(type.getEnumCode()));
            NativeAdLayoutImpl nativeAdLayoutApi = new NativeAdLayoutImpl();
            NativeAdLayout nativeAdLayout = new NativeAdLayout(context, nativeAdLayoutApi);
            nativeAdLayoutApi.populate(context, nativeAd, new NativeAdStyle(), nativeAdLayout);
            // Height is the type's dp height times DeviceDisplay.density, truncated: 300 at
            // density 2.0 gives 600 pixels.
            nativeAdLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (type.getHeight() * DeviceDisplay.density)));
            return nativeAdLayout;
        } catch (Throwable e) {
            return RenderErrorView.create(context, e);
        }
    }
}
