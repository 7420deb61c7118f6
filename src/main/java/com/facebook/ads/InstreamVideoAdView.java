/*
 * Public in-stream video ad view that hands every call to an InstreamVideoAdViewApi made by the
 * process's loader. It passes itself in so that the implementation can place the ad's view inside
 * this layout. Callers build a config through buildLoadAdConfig, load it, and may check isAdLoaded
 * before calling show.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.api.InstreamVideoAdViewApi;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

/**
 * A video ad played inside the app's own video content: once loaded, show() places the ad's view
 * inside this layout.
 */
public class InstreamVideoAdView extends RelativeLayout implements Ad {
    private final InstreamVideoAdViewApi mApi;

    public InstreamVideoAdView(Context context, String placementId, AdSize adSize) {
        super(context);
        // The implementation is created once per view, with this layout, the placement and the
        // size, and every later call goes to it.
        this.mApi = DynamicLoaderFactory.makeLoader(context)
                .createInstreamVideoAdViewApi(this, context, placementId, adSize);
    }

    public InstreamVideoLoadConfigBuilder buildLoadAdConfig() {
        return this.mApi.buildLoadAdConfig();
    }

    public void loadAd(InstreamVideoLoadAdConfig config) {
        this.mApi.loadAd(config);
    }

    public boolean isAdLoaded() {
        return this.mApi.isAdLoaded();
    }

    public boolean show() {
        return this.mApi.show();
    }

    @Override
    public String getPlacementId() {
        return this.mApi.getPlacementId();
    }

    @Override
    public void destroy() {
        this.mApi.destroy();
    }

    public interface InstreamVideoLoadConfigBuilder {
        InstreamVideoLoadConfigBuilder withAdListener(InstreamVideoAdListener listener);

        InstreamVideoLoadConfigBuilder withBid(String bid);

        InstreamVideoLoadAdConfig build();
    }

    public interface InstreamVideoLoadAdConfig {
    }
}
