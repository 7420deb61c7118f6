/*
 * Builds a horizontal, vertically centred row: an icon sized from the given height, a weighted
 * text column with the title and optionally the body, the options view, and a call-to-action
 * button coloured from the style. The icon and button are kept so that the template layout can
 * register them for clicks.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.redexgen.core.DeviceDisplay;

/**
 * A native template's footer row: icon, title (and body when asked), options and a call-to-action
 * button.
 */
public final class NativeTemplateFooter extends LinearLayout {
    private final View iconView;
    private final Button callToActionButton;

    public NativeTemplateFooter(Context context, InternalNativeAd nativeAd, NativeAdStyle style, View iconView, AdOptionsView optionsView,
              boolean showBody, int heightDp) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(style.getBackgroundColor());
        // heightDp is capped at 50 before scaling. A footer height of 120 at density 2.0 gives 100
        // pixels, 30 gives 60, and 0 gives an icon of size zero.
        int iconSize = (int) (Math.min(heightDp, 50) * DeviceDisplay.density);
        this.iconView = iconView;
        addView(iconView, new LayoutParams(iconSize, iconSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setTextColor(style.getTextColor());
        title.setText(nativeAd.getAdValue(InternalNativeAd.KEY_TITLE));
        texts.addView(title);
        if (showBody) {
            TextView body = new TextView(context);
            body.setTextColor(style.getTextColor());
            body.setText(nativeAd.getAdValue(InternalNativeAd.KEY_BODY));
            texts.addView(body);
        }
        // Width 0 with weight 1 lets the text column take whatever space the icon, options view
        // and button leave over, so long text narrows the column instead of pushing the button
        // out.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        addView(optionsView);

        this.callToActionButton = new Button(context);
        this.callToActionButton.setTextColor(style.getButtonTextColor());
        this.callToActionButton.setBackgroundColor(style.getButtonColor());
        this.callToActionButton.setText(nativeAd.getAdValue(InternalNativeAd.KEY_CALL_TO_ACTION));
        addView(this.callToActionButton);
    }

    public final View getIconView() {
        return this.iconView;
    }

    public final View getCallToActionView() {
        return this.callToActionButton;
    }
}
