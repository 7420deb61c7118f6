/*
 * Acts as both the load-config builder and the built config for an AdViewImpl. withAdListener
 * passes the listener straight to the view, while withBid only stores the bid for getBid to return
 * later.
 */
package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public final class AdViewLoadConfigImpl implements AdView.AdViewLoadConfigBuilder,
        AdView.AdViewLoadConfig {

    private final AdViewImpl adView;
    @Nullable
    private String bid;

    public AdViewLoadConfigImpl(AdViewImpl adView) {
        this.adView = adView;
    }

    /**
     * The listener is set on the view right away, not when build is called, so it takes effect
     * even if build is never called.
     */
    public AdView.AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
        adView.setAdListener(adListener);
        return this;
    }

    @Override
    public AdView.AdViewLoadConfigBuilder withBid(String bid) {
        this.bid = bid;
        return this;
    }

    @Override
    public AdView.AdViewLoadConfig build() {
        // The builder itself is returned, so a later withBid call on the builder still changes the
        // bid that this config reports.
        return this;
    }

    @Nullable
    public String getBid() {
        return bid;
    }

}
