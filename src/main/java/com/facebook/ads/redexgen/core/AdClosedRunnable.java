/*
 * A posted task that tells the instream adapter's listener the video ended, passing the adapter's
 * ad view, and does nothing when no listener is set.
 */
package com.facebook.ads.redexgen.core;

import com.facebook.ads.redexgen.X.PostedTask;

public final class AdClosedRunnable extends PostedTask {
    private final InstreamVideoAdAdapter adapter;

    public AdClosedRunnable(InstreamVideoAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void runTask() {
        // The listener is fetched again for the call, after this null check.
        if (InstreamVideoAdAdapter.getListener(this.adapter) != null) {
            InstreamVideoAdAdapter.getListener(this.adapter).onAdVideoEnded(InstreamVideoAdAdapter.getAdView(this.adapter));
        }
    }
}
