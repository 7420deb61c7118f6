package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.redexgen.X.LH;

public final class NativeAdHeaderView extends LinearLayout {
    /**
     * Sizes in dp turned into pixels once, when the class loads. At density 2.0 that is 64 px and
     * 16 px. Later density changes are ignored.
     */
    private static final int ICON_SIZE = (int) (32.0f * DeviceDisplay.density);
    private static final int ICON_MARGIN = (int) (DeviceDisplay.density * 8.0f);

    public NativeAdHeaderView(Context context, NativeAd nativeAd, LH adStyle, RoundedIconView iconView, AdOptionsView adOptionsView) {
        super(context);
        // 0 is horizontal. Children appear in the order added: icon, text column, options view.
        setOrientation(0);
        iconView.setFullCircleCorners(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE);
        // 16 is Gravity.CENTER_VERTICAL.
        layoutParams.gravity = 16;
        layoutParams.setMargins(0, 0, ICON_MARGIN, 0);
        addView(iconView, layoutParams);
        TextView textView = new TextView(context);
        adStyle.applyTitleStyle(textView);
        textView.setMaxLines(1);
        textView.setText(nativeAd.getAdvertiserName());
        TextView textView2 = new TextView(context);
        adStyle.applySubtitleStyle(textView2);
        textView2.setMaxLines(1);
        textView2.setText(nativeAd.getSponsoredTranslation());
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        // Width 0 with weight 1 lets the text column take whatever width the icon and options view
        // leave.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2);
        layoutParams2.weight = 1.0f;
        layoutParams2.gravity = 16;
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. Each line is capped to one line above.
        linearLayout.addView(textView, new LinearLayout.LayoutParams(-1, -2));
        linearLayout.addView(textView2, new LinearLayout.LayoutParams(-1, -2));
        addView(linearLayout, layoutParams2);
        addView(adOptionsView, new LinearLayout.LayoutParams(-2, -2));
    }
}
