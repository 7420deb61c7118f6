/*
 * A Handler on the main looper runs one repeating task. Each run asks whether at least minPercent
 * of the view's area is visible. The viewable field keeps the last result, so the listener hears
 * only changes. start is ignored while running, and stop removes the task.
 */
package com.facebook.ads.redexgen.X;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Checks a view's on-screen share every setInterval milliseconds, from setInitialDelay milliseconds
 * after start, and tells ViewabilityListener when it becomes viewable (ViewabilityListener.onViewable) and, when asked, when it stops
 * being viewable (ViewabilityListener.onNotViewable).
 */
public final class ViewabilityTracker {
    /**
     * The main looper puts every check and listener call on the UI thread, where view state is
     * read.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private final int minPercent;
    private final boolean reportHidden;
    private final ViewabilityListener listener;
    private int initialDelayMs;
    /**
     * Read at each reschedule, so a setInterval call takes effect after the next check.
     */
    private int intervalMs = 1000;
    private boolean viewable;
    private boolean running;
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            // Stops a run that comes after stop from checking or posting itself again.
            if (!running) {
                return;
            }
            check();
            handler.postDelayed(this, intervalMs);
        }
    };

    public ViewabilityTracker(View view, int minPercent, boolean reportHidden, ViewabilityListener callback) {
        this.view = view;
        this.minPercent = minPercent;
        this.reportHidden = reportHidden;
        this.listener = callback;
    }

    private void check() {
        Rect visible = new Rect();
        // The products are computed as longs so large views do not overflow int. Example: a
        // 400x300 view with minPercent 50 has area 120000; a visible 400x150 part gives 60000*100
        // = 6000000 >= 120000*50 = 6000000, so it counts as viewable. A view with zero area is
        // never viewable.
        long area = (long) this.view.getWidth() * this.view.getHeight();
        boolean viewable = area > 0 && this.view.isShown() && this.view.getGlobalVisibleRect(visible)
                && (long) visible.width() * visible.height() * 100 >= area * this.minPercent;
        if (viewable && !this.viewable) {
            this.viewable = true;
            this.listener.onViewable();
        } else if (!viewable && this.viewable) {
            this.viewable = false;
            // When reportHidden is false the flag is still cleared, so a later return to view
            // fires onViewable again.
            if (this.reportHidden) {
                this.listener.onNotViewable();
            }
        }
    }

    public final void start() {
        if (this.running) {
            return;
        }
        this.running = true;
        // initialDelayMs starts at 0, so the first check can only be delayed if setInitialDelay is
        // called before start.
        this.handler.postDelayed(this.checkTask, this.initialDelayMs);
    }

    public final void stop() {
        this.running = false;
        this.handler.removeCallbacks(this.checkTask);
        // A view still viewable at stop is reported hidden once, under the same reportHidden rule
        // as in check.
        if (this.viewable) {
            this.viewable = false;
            if (this.reportHidden) {
                this.listener.onNotViewable();
            }
        }
    }

    public final void setInitialDelay(int initialDelayMs) {
        this.initialDelayMs = initialDelayMs;
    }

    public final void setInterval(int intervalMs) {
        this.intervalMs = intervalMs;
    }
}
