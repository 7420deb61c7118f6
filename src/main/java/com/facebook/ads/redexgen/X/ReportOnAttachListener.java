/*
 * Reports the stored TrackerAction through the ActionReporter, with null as the second argument,
 * each time the view is attached to a window; detaching reports nothing.
 */
package com.facebook.ads.redexgen.X;

import android.view.View;

public final class ReportOnAttachListener implements View.OnAttachStateChangeListener {
    public final ActionReporter reporter;
    public final TrackerAction action;
    public ReportOnAttachListener(ActionReporter reporter,
              TrackerAction event) {
        this.reporter = reporter;
        this.action = event;
    }
    @Override
    public final void onViewAttachedToWindow(View attached) {
        reporter.report(action, null);
    }

    @Override
    public final void onViewDetachedFromWindow(View detached) {
    }
}
