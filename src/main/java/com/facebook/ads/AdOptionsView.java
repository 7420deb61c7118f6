package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.redexgen.X.InternalNativeAd;
import com.facebook.ads.redexgen.core.AdChoicesContainerView;

/**
 * The ad's options corner of a native ad's view: the AdChoices badge, with the link that the ad's
 * data gives.
 */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        // The link comes from the ad's data; the four corner values are all 4.
        addView(new AdChoicesContainerView(context,
                InternalNativeAd.fromApi(nativeAd.getInternalNativeAd()).getAdValue(InternalNativeAd.KEY_AD_CHOICES_LINK_URL), null, new float[] {4, 4, 4, 4}));
    }
}
