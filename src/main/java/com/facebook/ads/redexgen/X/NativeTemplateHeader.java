/*
 * Builds a vertical strip in the style's background colour with two text lines, the advertiser
 * name above the sponsored label, both in the style's text colour. The template layout gives it
 * its fixed height.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A native template's top strip: the advertiser and the sponsored label.
 */
public final class NativeTemplateHeader extends LinearLayout {
    public NativeTemplateHeader(Context context, InternalNativeAd nativeAd, NativeAdStyle style) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(style.getBackgroundColor());
        TextView advertiser = new TextView(context);
        advertiser.setTextColor(style.getTextColor());
        advertiser.setText(nativeAd.getAdvertiserName());
        addView(advertiser);
        TextView sponsored = new TextView(context);
        sponsored.setTextColor(style.getTextColor());
        sponsored.setText(nativeAd.getSponsoredTranslation());
        addView(sponsored);
    }
}
