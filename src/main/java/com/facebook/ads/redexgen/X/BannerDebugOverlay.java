/*
 * A Drawable added to the banner view's overlay: AdViewControllerListener fills in its text fields
 * once, and each draw reads them again, asking the viewability checker for a fresh percent. It
 * starts hidden, and setShown redraws it. Alpha and colour filters are ignored, and it reports
 * itself as translucent.
 */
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
public final class BannerDebugOverlay extends Drawable {
    /**
     * One Paint serves both background and text; draw sets its colour each time before use.
     */
    private final Paint paint = new Paint();
    @Nullable
    private String placementId;
    @Nullable
    private String packageName;
    @Nullable
    private String adId;
    @Nullable
    private BannerViewabilityChecker viewabilityChecker;
    /**
     * False until setShown(true); draw paints nothing while it is false.
     */
    private boolean shown;

    public BannerDebugOverlay() {
        // Text size scales with screen density: 12 at density 2 gives 24 px.
        this.paint.setTextSize(12 * DeviceDisplay.density);
    }

    public final void setAdId(String adId) {
        this.adId = adId;
    }

    public final void setViewabilityChecker(@Nullable BannerViewabilityChecker checker) {
        this.viewabilityChecker = checker;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public final void setShown(boolean shown) {
        this.shown = shown;
        // invalidateSelf asks the host view to redraw, so a toggle appears at once.
        invalidateSelf();
    }

    public final boolean isShown() {
        return this.shown;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!this.shown) {
            return;
        }
        // Semi-transparent black (alpha 180 of 255) over the whole bounds keeps the white text
        // readable.
        this.paint.setColor(Color.argb(180, 0, 0, 0));
        canvas.drawRect(getBounds(), this.paint);
        this.paint.setColor(Color.WHITE);
        // Line height is 1.2 times the text size and doubles as the left margin: with 24 px text,
        // baselines fall at 28.8, 57.6 and so on.
        float line = this.paint.getTextSize() * 1.2f;
        String[] lines = {this.placementId, this.packageName, this.adId,
                this.viewabilityChecker == null ? null : this.viewabilityChecker.getVisiblePercent() + "%"};
        for (int i = 0; i < lines.length; i++) {
            // String.valueOf prints an unset field as the text "null" instead of failing.
            canvas.drawText(String.valueOf(lines[i]), line, line * (i + 1), this.paint);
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
        // Reported as translucent because the background is only partly opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
