/*
 * Builds a horizontal header row for a native ad. The row holds a circular icon, then a column
 * with the advertiser name above the sponsored label, then the ad options view at the end. Icon
 * size and spacing scale with screen density.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.redexgen.X.NativeAdStyle;

public final class NativeAdHeaderView extends LinearLayout {
    /**
     * 32 dp in pixels; at density 2.0 this is 64 px, and the int cast truncates any fraction.
     */
    private static final int ICON_SIZE = (int) (32.0f * DeviceDisplay.density);
    private static final int ICON_MARGIN = (int) (DeviceDisplay.density * 8.0f);

    public NativeAdHeaderView(Context context, NativeAd nativeAd, NativeAdStyle adStyle, RoundedIconView iconView, AdOptionsView adOptionsView) {
        super(context);
        // 0 is horizontal orientation; the gravity value 16 used below centers children vertically
        // within the row.
        setOrientation(0);
        iconView.setFullCircleCorners(true);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE);
        iconParams.gravity = 16;
        iconParams.setMargins(0, 0, ICON_MARGIN, 0);
        addView(iconView, iconParams);
        TextView titleView = new TextView(context);
        adStyle.applyTitleStyle(titleView);
        titleView.setMaxLines(1);
        titleView.setText(nativeAd.getAdvertiserName());
        TextView subtitleView = new TextView(context);
        adStyle.applySubtitleStyle(subtitleView);
        subtitleView.setMaxLines(1);
        subtitleView.setText(nativeAd.getSponsoredTranslation());
        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(1);
        // Zero width plus weight 1 makes the text column take all the space left between the icon
        // and the options view; -2 is wrap_content.
        LinearLayout.LayoutParams textColumnParams = new LinearLayout.LayoutParams(0, -2);
        textColumnParams.weight = 1.0f;
        textColumnParams.gravity = 16;
        // -1 is match_parent, so both single-line text views span the full column width.
        textColumn.addView(titleView, new LinearLayout.LayoutParams(-1, -2));
        textColumn.addView(subtitleView, new LinearLayout.LayoutParams(-1, -2));
        addView(textColumn, textColumnParams);
        addView(adOptionsView, new LinearLayout.LayoutParams(-2, -2));
    }
}
