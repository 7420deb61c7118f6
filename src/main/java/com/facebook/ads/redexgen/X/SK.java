package com.facebook.ads.redexgen.X;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.core.DeviceDisplay;

/**
 * A debug overlay drawn over a banner: placement, package, ad id and how much of the view is on
 * screen. A long press shows or hides it.
 */
public final class SK extends Drawable {
    private final Paint A00 = new Paint();
    @Nullable
    private String A01;
    @Nullable
    private String A02;
    @Nullable
    private String A03;
    @Nullable
    private BannerViewabilityChecker A04;
    private boolean A05;

    public SK() {
        this.A00.setTextSize(12 * DeviceDisplay.density);
    }

    public final void A09(String adId) {
        this.A03 = adId;
    }

    public final void A0A(@Nullable BannerViewabilityChecker checker) {
        this.A04 = checker;
    }

    public final void A0B(String packageName) {
        this.A02 = packageName;
    }

    public final void A0C(String placementId) {
        this.A01 = placementId;
    }

    public final void A0D(boolean shown) {
        this.A05 = shown;
        invalidateSelf();
    }

    public final boolean A0E() {
        return this.A05;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!this.A05) {
            return;
        }
        this.A00.setColor(Color.argb(180, 0, 0, 0));
        canvas.drawRect(getBounds(), this.A00);
        this.A00.setColor(Color.WHITE);
        float line = this.A00.getTextSize() * 1.2f;
        String[] lines = {this.A01, this.A02, this.A03,
                this.A04 == null ? null : this.A04.getVisiblePercent() + "%"};
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(String.valueOf(lines[i]), line, line * (i + 1), this.A00);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
