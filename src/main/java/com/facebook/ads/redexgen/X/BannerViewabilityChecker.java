package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * Measures how much of a banner's view is on screen against a minimum percent.
 */
public final class BannerViewabilityChecker {
    private final View view;
    private final int minPercent;

    private BannerViewabilityChecker(View view, int minPercent) {
        this.view = view;
        this.minPercent = minPercent;
    }

    /**
     * Gives the banner's view its checker.
     */
    public static BannerViewabilityChecker attach(Context context, View view, int minPercent) {
        BannerViewabilityChecker checker = new BannerViewabilityChecker(view, minPercent);
        ((BannerWebView) view).setViewabilityChecker(checker);
        return checker;
    }

    /**
     * The percent of the view's area on screen now.
     */
    public final int getVisiblePercent() {
        Rect visible = new Rect();
        // Computed as a long so that large sizes cannot overflow int.
        long area = (long) this.view.getWidth() * this.view.getHeight();
        // A zero area, a hidden view or no visible rect returns 0, which also avoids division by
        // zero.
        if (area == 0 || !this.view.isShown() || !this.view.getGlobalVisibleRect(visible)) {
            return 0;
        }
        // Integer division truncates. For example, a 300x50 view with 300x24 visible gives 48.
        return (int) ((long) visible.width() * visible.height() * 100 / area);
    }

    public final boolean isViewable() {
        // The minimum is inclusive, so exactly 50 of 50 counts as viewable.
        return getVisiblePercent() >= this.minPercent;
    }
}
