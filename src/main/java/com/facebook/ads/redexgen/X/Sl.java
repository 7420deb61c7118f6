package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A native template's top strip: the advertiser and the sponsored label.
 */
public final class Sl extends LinearLayout {
    public Sl(Context context, L7 nativeAd, LH style) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(style.A00());
        TextView advertiser = new TextView(context);
        advertiser.setTextColor(style.A01());
        advertiser.setText(nativeAd.getAdvertiserName());
        addView(advertiser);
        TextView sponsored = new TextView(context);
        sponsored.setTextColor(style.A01());
        sponsored.setText(nativeAd.getSponsoredTranslation());
        addView(sponsored);
    }
}
