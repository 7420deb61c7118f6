/*
 * Implements DynamicLoader by turning each factory method into a constructor call on a concrete
 * class. The caller's arguments are passed through unchanged. Each create call returns a new
 * object, while getInitApi returns the one InitApi that this loader holds for its whole lifetime.
 */
package com.facebook.ads.redexgen.core;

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
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.redexgen.X.SdkInitializer;
import com.facebook.ads.redexgen.X.DefaultMediaViewVideoRenderer;
import com.facebook.ads.redexgen.X.InternalNativeAd;
import com.facebook.ads.redexgen.X.NativeAdStyle;
import com.facebook.ads.redexgen.X.AdViewImpl;
import com.facebook.ads.redexgen.X.InstreamVideoAdViewImpl;
import com.facebook.ads.redexgen.X.MediaViewVideoRendererImpl;
import com.facebook.ads.redexgen.X.NativeAdViewImpl;
import com.facebook.ads.redexgen.X.NativeBannerAdViewImpl;
import com.facebook.ads.redexgen.X.NativeComponentTagImpl;

/**
 * The loader of the internals shipped with the app.
 */
public final class DynamicLoaderImpl implements DynamicLoader {
    /**
     * Built once per loader. Its only work is to pass the given context to
     * SdkInitializer.installCrashHandler.
     */
    private final InitApi initApi = new InitApi() {
        @Override
        public void maybeAttachCrashListener(Context context) {
            SdkInitializer.installCrashHandler(context);
        }
    };

    @Override
    public InitApi getInitApi() {
        // Every call returns the same instance, so repeated calls to maybeAttachCrashListener go
        // through one object.
        return this.initApi;
    }

    @Override
    public AdViewApi createAdViewApi(AdView adView, Context context, String placementId,
                                     AdSize adSize) {
        // The public AdView is handed in as the owner of the implementation, together with its
        // placement id and size.
        return new AdViewImpl(adView, context, placementId, adSize);
    }

    @Override
    public InstreamVideoAdViewApi createInstreamVideoAdViewApi(InstreamVideoAdView adView,
                                                               Context context, String placementId,
                                                               AdSize adSize) {
        // Follows the same pattern as the banner view: the public view, context, placement and
        // size go straight into the implementation.
        return new InstreamVideoAdViewImpl(adView, context, placementId, adSize);
    }

    @Override
    public NativeAdBaseApi createNativeAdBaseApi(Context context, String placementId,
                                                 NativeAdBase nativeAd) {
        // The public NativeAdBase goes last here, after context and placement, to match
        // InternalNativeAd's constructor order.
        return new InternalNativeAd(context, placementId, nativeAd);
    }

    @Override
    public NativeAdViewApi createNativeAdViewApi() {
        // The native view, banner view and component tag implementations take no arguments and are
        // created fresh on each call.
        return new NativeAdViewImpl();
    }

    @Override
    public NativeBannerAdViewApi createNativeBannerAdViewApi() {
        return new NativeBannerAdViewImpl();
    }

    @Override
    public NativeComponentTagApi createNativeComponentTagApi() {
        return new NativeComponentTagImpl();
    }

    @Override
    public Object createNativeAdViewAttributes() {
        // The declared return type is Object, so callers get a NativeAdStyle only by casting.
        return new NativeAdStyle();
    }

    @Override
    public MediaViewVideoRendererApi createMediaViewVideoRendererApi(
            MediaViewVideoRenderer renderer) {
        // The renderer implementation wraps the public renderer that it serves.
        return new MediaViewVideoRendererImpl(renderer);
    }

    @Override
    public DefaultMediaViewVideoRendererApi createDefaultMediaViewVideoRendererApi() {
        // The default renderer takes no arguments, unlike the wrapping renderer above.
        return new DefaultMediaViewVideoRenderer();
    }
}
