/*
 * Supplies fixed colours for rendered native ads and styles title and subtitle TextViews. Every
 * instance holds the same values, because the fields are final and set at construction.
 */
package com.facebook.ads.redexgen.X;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The colours of a rendered native ad: background, text and call-to-action button.
 */
public final class NativeAdStyle {
    private final int backgroundColor = Color.WHITE;
    private final int textColor = Color.BLACK;
    /**
     * An opaque RGB colour with red 66, green 103 and blue 178.
     */
    private final int buttonColor = Color.rgb(66, 103, 178);
    private final int buttonTextColor = Color.WHITE;

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final int getButtonColor() {
        return this.buttonColor;
    }

    public final int getButtonTextColor() {
        return this.buttonTextColor;
    }

    public final void applyTitleStyle(TextView textView) {
        textView.setTextColor(this.textColor);
        // setTextSize with a single float is in scaled pixels, so titles follow the user's font
        // scale: 16sp here against 12sp for subtitles.
        textView.setTextSize(16.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public final void applySubtitleStyle(TextView textView) {
        textView.setTextColor(this.textColor);
        textView.setTextSize(12.0f);
    }
}
