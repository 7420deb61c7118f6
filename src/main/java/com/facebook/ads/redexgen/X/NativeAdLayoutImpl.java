package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.internal.api.NativeAdLayoutApi;

/**
 * Fills a NativeAdLayout with the NativeTemplateLayout template of the ad's type, its media and icon views showing
 * the ad's images, and registers its views for clicks.
 */
public final class NativeAdLayoutImpl implements NativeAdLayoutApi {
    public final void populate(Context context, NativeAdBase nativeAd, NativeAdStyle style, NativeAdLayout layout) {
        InternalNativeAd internalAd = InternalNativeAd.fromApi(nativeAd.getInternalNativeAd());
        NativeTemplateType type = internalAd.getTemplateType();
        // Only NativeTemplateType A08 and A09 get a media view. Other types pass null for it.
        MediaView mediaView = type == NativeTemplateType.A08 || type == NativeTemplateType.A09 ? createMediaView(context, internalAd.getAdValue(InternalNativeAd.KEY_IMAGE)) : null;
        // The icon view is always created, even when the ad has no icon value, in which case a
        // null url is passed on.
        NativeTemplateLayout template = new NativeTemplateLayout(context, internalAd, new AdOptionsView(context, nativeAd, layout),
                mediaView, createMediaView(context, internalAd.getAdValue(InternalNativeAd.KEY_ICON)), type, style);
        internalAd.registerViewsForInteraction(template.getViewsForInteraction());
        layout.addView(template);
    }

    /**
     * A media view that shows the ad's image at url, as its load cached it.
     */
    private static MediaView createMediaView(Context context, @Nullable String url) {
        MediaView view = new MediaView(context);
        AdImageView image = new AdImageView(context);
        // The load callback ignores its result, so image load failures are not reported from here.
        image.setImage(url, loaded -> { });
        view.addView(image, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return view;
    }
}
