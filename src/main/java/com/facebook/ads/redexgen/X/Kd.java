package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;

/**
 * One object is both builder and config; build() returns this, so a bid set after build() still
 * reaches the config.
 */
public final class Kd
        implements InstreamVideoAdView.InstreamVideoLoadConfigBuilder,
        InstreamVideoAdView.InstreamVideoLoadAdConfig {

    private final _99 A01;
    @Nullable
    private String A00;

    public Kd(_99 adView) {
        this.A01 = adView;
    }

    public InstreamVideoAdView.InstreamVideoLoadConfigBuilder
            withAdListener(InstreamVideoAdListener instreamVideoAdListener) {
        A01.setAdListener(instreamVideoAdListener);
        return this;
    }

    @Override
    public InstreamVideoAdView.InstreamVideoLoadConfigBuilder withBid(String bid) {
        this.A00 = bid;
        return this;
    }

    @Override
    public InstreamVideoAdView.InstreamVideoLoadAdConfig build() {
        return this;
    }

    @Nullable
    public String A00() {
        return A00;
    }

}
