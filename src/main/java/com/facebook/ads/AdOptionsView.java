package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.redexgen.X.L7;
import com.facebook.ads.redexgen.core.AdChoicesContainerView;

/**
 * The ad's options corner of a native ad's view: the AdChoices badge, with the link that the ad's
 * data gives.
 */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        addView(new AdChoicesContainerView(context,
                L7.A0H(nativeAd.getInternalNativeAd()).A0t(L7.A0R), null, new float[] {4, 4, 4, 4}));
    }
}
