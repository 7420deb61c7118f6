/*
 * Delayed task that collapses the AdChoicesView reached through its ExpandEndListener, but only if
 * the view is still marked expanded when the task runs; otherwise it does nothing.
 */
package com.facebook.ads.redexgen.core;

public final class AutoCollapseTask extends BaseTask {
    public final ExpandEndListener expandEndListener;

    public AutoCollapseTask(ExpandEndListener expandEndListener) {
        this.expandEndListener = expandEndListener;
    }

    @Override
    public final void runTask() {
        if (AdChoicesView.isExpanded(this.expandEndListener.adChoicesView)) {
            AdChoicesView.collapse(this.expandEndListener.adChoicesView);
        }
    }
}
