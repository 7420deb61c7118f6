/*
 * Operations the public in-stream ad view forwards to, plus setIsAdLoaded, which the view itself
 * never calls.
 */
package com.facebook.ads.internal.api;

import com.facebook.ads.InstreamVideoAdView;

/**
 * The implementation behind a public InstreamVideoAdView.
 */
public interface InstreamVideoAdViewApi {
    InstreamVideoAdView.InstreamVideoLoadConfigBuilder buildLoadAdConfig();

    void loadAd(InstreamVideoAdView.InstreamVideoLoadAdConfig config);

    boolean isAdLoaded();

    void setIsAdLoaded(boolean isAdLoaded);

    boolean show();

    String getPlacementId();

    void destroy();
}
