package com.facebook.ads.redexgen.X;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Checks a view's on-screen share every setInterval milliseconds, from setInitialDelay milliseconds
 * after start, and tells _2b when it becomes viewable (_2b.A02) and, when asked, when it stops
 * being viewable (_2b.A00).
 */
public final class _6K {
    private final Handler A00 = new Handler(Looper.getMainLooper());
    private final View A01;
    private final int A02;
    private final boolean A03;
    private final _2b A04;
    private int A05;
    private int A06 = 1000;
    private boolean A07;
    private boolean A08;
    private final Runnable A09 = new Runnable() {
        @Override
        public void run() {
            if (!A08) {
                return;
            }
            A00();
            A00.postDelayed(this, A06);
        }
    };

    public _6K(View view, int minPercent, boolean reportHidden, _2b callback) {
        this.A01 = view;
        this.A02 = minPercent;
        this.A03 = reportHidden;
        this.A04 = callback;
    }

    private void A00() {
        Rect visible = new Rect();
        long area = (long) this.A01.getWidth() * this.A01.getHeight();
        boolean viewable = area > 0 && this.A01.isShown() && this.A01.getGlobalVisibleRect(visible)
                && (long) visible.width() * visible.height() * 100 >= area * this.A02;
        if (viewable && !this.A07) {
            this.A07 = true;
            this.A04.A02();
        } else if (!viewable && this.A07) {
            this.A07 = false;
            if (this.A03) {
                this.A04.A00();
            }
        }
    }

    public final void A0T() {
        if (this.A08) {
            return;
        }
        this.A08 = true;
        this.A00.postDelayed(this.A09, this.A05);
    }

    public final void A0U() {
        this.A08 = false;
        this.A00.removeCallbacks(this.A09);
        if (this.A07) {
            this.A07 = false;
            if (this.A03) {
                this.A04.A00();
            }
        }
    }

    public final void A0V(int initialDelayMs) {
        this.A05 = initialDelayMs;
    }

    public final void A0W(int intervalMs) {
        this.A06 = intervalMs;
    }
}
