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
 * Fills a NativeAdLayout with the Kg template of the ad's type, its media and icon views showing
 * the ad's images, and registers its views for clicks.
 */
public final class _8x implements NativeAdLayoutApi {
    public final void A05(Context context, NativeAdBase nativeAd, LH style, NativeAdLayout layout) {
        L7 internalAd = L7.A0H(nativeAd.getInternalNativeAd());
        LI type = internalAd.A0y();
        MediaView mediaView = type == LI.A08 || type == LI.A09 ? A00(context, internalAd.A0t(L7.A0N)) : null;
        Kg template = new Kg(context, internalAd, new AdOptionsView(context, nativeAd, layout),
                mediaView, A00(context, internalAd.A0t(L7.A0M)), type, style);
        internalAd.A0R(template.getViewsForInteraction());
        layout.addView(template);
    }

    /**
     * A media view that shows the ad's image at url, as its load cached it.
     */
    private static MediaView A00(Context context, @Nullable String url) {
        MediaView view = new MediaView(context);
        AdImageView image = new AdImageView(context);
        image.setImage(url, loaded -> { });
        view.addView(image, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return view;
    }
}
