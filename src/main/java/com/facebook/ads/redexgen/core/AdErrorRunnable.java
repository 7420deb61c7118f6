/*
 * A task that reports an ad error to the adapter's listener, passing the adapter's ad view along
 * with the error.
 */
package com.facebook.ads.redexgen.core;

import com.facebook.ads.AdError;
import com.facebook.ads.redexgen.X.PostedTask;

public final class AdErrorRunnable extends PostedTask {
    private final InstreamVideoAdAdapter adapter;
    private final AdError error;

    public AdErrorRunnable(InstreamVideoAdAdapter adapter, AdError error) {
        this.adapter = adapter;
        this.error = error;
    }

    @Override
    public final void runTask() {
        // The listener is looked up when the task runs, not when it is built, so a listener
        // removed in between gets nothing.
        if (InstreamVideoAdAdapter.getListener(this.adapter) != null) {
            InstreamVideoAdAdapter.getListener(this.adapter).onError(InstreamVideoAdAdapter.getAdView(this.adapter), this.error);
        }
    }
}
