package com.facebook.ads.redexgen.core;

import com.facebook.ads.redexgen.X._2M;

public final class AdStartedRunnable extends _2M {
    private final InstreamVideoAdAdapter adapter;

    public AdStartedRunnable(InstreamVideoAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void A01() {
        if (InstreamVideoAdAdapter.getListener(this.adapter) != null) {
            InstreamVideoAdAdapter.getListener(this.adapter).onAdVideoStarted(InstreamVideoAdAdapter.getAdView(this.adapter));
        }
    }
}
