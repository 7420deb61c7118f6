/*
 * Renders a native banner ad into a NativeAdLayout in the same way as the native ad view, except
 * that the styling comes from NativeAdViewAttributes. The three-argument render delegates to the
 * four-argument one. That one wraps createView so that any throw becomes an error view. createView
 * supplies default attributes, sets the template type, populates the layout and sizes it.
 */
package com.facebook.ads.redexgen.X;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.ads.internal.api.NativeBannerAdViewApi;
import com.facebook.ads.redexgen.core.DeviceDisplay;

public final class NativeBannerAdViewImpl implements NativeBannerAdViewApi {
  @Override
  public final View render(Context context, NativeBannerAd nativeBannerAd, NativeBannerAdView.Type nativeBannerAdViewType) {
    // Passes null attributes, so createView falls back to a default NativeAdViewAttributes.
    return render(context, nativeBannerAd, nativeBannerAdViewType, null);
  }

  @SuppressLint("CatchGeneralException")
  @Override
  public final View render(Context context, NativeBannerAd nativeBannerAd, NativeBannerAdView.Type nativeBannerAdViewType, @Nullable NativeAdViewAttributes attributes) {
    try {
      return createView(context, nativeBannerAd, nativeBannerAdViewType, attributes);
    } catch (Throwable e) {
      // On failure the caller gets the view RenderErrorView.create builds from the caught exception.
      return RenderErrorView.create(context, e);
    }
  }

  private static View createView(Context context,
                          NativeBannerAd nativeBannerAd,
                          NativeBannerAdView.Type nativeBannerAdViewType,
                          @Nullable NativeAdViewAttributes attributes) {
    // A null comes from the three-argument render or from any caller without attributes, and the
    // default object then supplies the style.
    if (attributes == null) {
      attributes = new NativeAdViewAttributes();
    }
    // The template type is set before populate because NativeAdLayoutImpl reads it to pick the
    // media, header and footer layout.
    InternalNativeAd.fromApi(nativeBannerAd.getInternalNativeAd()).setTemplateType(NativeTemplateType.fromEnumCode(nativeBannerAdViewType.getEnumCode()));
    final NativeAdLayoutImpl nativeAdLayoutApi = new NativeAdLayoutImpl();
    final NativeAdLayout nativeAdLayout = new NativeAdLayout(context, nativeAdLayoutApi);
    // The style is the attributes' internal object cast to NativeAdStyle. If the cast fails, the
    // ClassCastException is caught in render like any other throw.
    nativeAdLayoutApi.populate(context, nativeBannerAd, (NativeAdStyle) attributes.getInternalAttributes(), nativeAdLayout);
    // Width fills the parent. Height is the type's height times DeviceDisplay.density, and the cast drops the
    // fraction: 50 times 2.75 gives 137.
    nativeAdLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (nativeBannerAdViewType.getHeight() * DeviceDisplay.density)));
    return nativeAdLayout;
  }
}
