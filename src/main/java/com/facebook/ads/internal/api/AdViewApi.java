package com.facebook.ads.internal.api;

import com.facebook.ads.AdView;

/**
 * The implementation behind a public AdView.
 */
public interface AdViewApi {
    /**
     * The config types belong to the public AdView, so both sides share them.
     */
    AdView.AdViewLoadConfigBuilder buildLoadAdConfig();

    void loadAd(AdView.AdViewLoadConfig config);

    String getPlacementId();

    void destroy();
}
