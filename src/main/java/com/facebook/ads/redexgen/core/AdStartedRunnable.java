/*
 * A task that tells the adapter's listener that the ad's video has started, passing the adapter's
 * ad view.
 */
package com.facebook.ads.redexgen.core;

import com.facebook.ads.redexgen.X.PostedTask;

public final class AdStartedRunnable extends PostedTask {
    private final InstreamVideoAdAdapter adapter;

    public AdStartedRunnable(InstreamVideoAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void runTask() {
        // The listener is read at run time, and a missing listener makes the task do nothing.
        if (InstreamVideoAdAdapter.getListener(this.adapter) != null) {
            InstreamVideoAdAdapter.getListener(this.adapter).onAdVideoStarted(InstreamVideoAdAdapter.getAdView(this.adapter));
        }
    }
}
