package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The ad's options corner of a native ad's view.
 */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
