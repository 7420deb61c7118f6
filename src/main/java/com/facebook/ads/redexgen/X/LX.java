package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * Measures how much of a banner's view is on screen against a minimum percent.
 */
public final class LX {
    private final View A00;
    private final int A01;

    private LX(View view, int minPercent) {
        this.A00 = view;
        this.A01 = minPercent;
    }

    /**
     * Gives the banner's view its checker.
     */
    public static LX A03(Context context, View view, int minPercent) {
        LX checker = new LX(view, minPercent);
        ((SH) view).A00(checker);
        return checker;
    }

    /**
     * The percent of the view's area on screen now.
     */
    public final int A00() {
        Rect visible = new Rect();
        long area = (long) this.A00.getWidth() * this.A00.getHeight();
        if (area == 0 || !this.A00.isShown() || !this.A00.getGlobalVisibleRect(visible)) {
            return 0;
        }
        return (int) ((long) visible.width() * visible.height() * 100 / area);
    }

    public final boolean A01() {
        return A00() >= this.A01;
    }
}
