package com.facebook.ads.redexgen.X;

import android.support.annotation.Nullable;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

/**
 * One object is both builder and config; build() returns this, so withBid after build still
 * changes the built config.
 */
public final class Kc implements AdView.AdViewLoadConfigBuilder,
        AdView.AdViewLoadConfig {

    private final _8h A01;
    @Nullable
    private String A00;

    public Kc(_8h adView) {
        this.A01 = adView;
    }

    /**
     * The listener goes onto the view at once, not at build time.
     */
    public AdView.AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
        A01.setAdListener(adListener);
        return this;
    }

    @Override
    public AdView.AdViewLoadConfigBuilder withBid(String bid) {
        this.A00 = bid;
        return this;
    }

    @Override
    public AdView.AdViewLoadConfig build() {
        return this;
    }

    @Nullable
    public String A00() {
        return A00;
    }

}
