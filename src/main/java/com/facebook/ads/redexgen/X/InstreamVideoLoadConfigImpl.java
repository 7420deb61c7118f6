/*
 * Acts as both the load-config builder and the built config for an InstreamVideoAdViewImpl. The
 * listener is handed to the view at once, while the bid is kept here for getBid. build returns the
 * same object, so config and builder share one state.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;

public final class InstreamVideoLoadConfigImpl
        implements InstreamVideoAdView.InstreamVideoLoadConfigBuilder,
        InstreamVideoAdView.InstreamVideoLoadAdConfig {

    private final InstreamVideoAdViewImpl adView;
    @Nullable
    private String bid;

    public InstreamVideoLoadConfigImpl(InstreamVideoAdViewImpl adView) {
        this.adView = adView;
    }

    public InstreamVideoAdView.InstreamVideoLoadConfigBuilder
            withAdListener(InstreamVideoAdListener instreamVideoAdListener) {
        // The listener is applied to the view immediately, even if build is never called.
        adView.setAdListener(instreamVideoAdListener);
        return this;
    }

    @Override
    public InstreamVideoAdView.InstreamVideoLoadConfigBuilder withBid(String bid) {
        this.bid = bid;
        return this;
    }

    @Override
    public InstreamVideoAdView.InstreamVideoLoadAdConfig build() {
        // Because this object is returned, later builder calls still change what the built config
        // reports.
        return this;
    }

    @Nullable
    public String getBid() {
        // Returns null until withBid has been called, and otherwise the most recent value passed
        // in.
        return bid;
    }

}
