package com.facebook.ads.redexgen.X;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The colours of a rendered native ad: background, text and call-to-action button.
 */
public final class LH {
    private final int A00 = Color.WHITE;
    private final int A01 = Color.BLACK;
    private final int A02 = Color.rgb(66, 103, 178);
    private final int A03 = Color.WHITE;

    public final int A00() {
        return this.A00;
    }

    public final int A01() {
        return this.A01;
    }

    public final int A02() {
        return this.A02;
    }

    public final int A03() {
        return this.A03;
    }

    public final void applyTitleStyle(TextView textView) {
        textView.setTextColor(this.A01);
        textView.setTextSize(16.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public final void applySubtitleStyle(TextView textView) {
        textView.setTextColor(this.A01);
        textView.setTextSize(12.0f);
    }
}
