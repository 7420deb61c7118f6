/*
 * Forwards each ad call to one AdViewApi, which the dynamic loader creates for this view, context,
 * placement and size; a caller builds a config from buildLoadAdConfig, then passes it to loadAd.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.api.AdViewApi;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

/**
 * A banner ad: once loaded, the ad's view is placed inside this layout.
 */
public class AdView extends RelativeLayout implements Ad {
    private final AdViewApi mAdViewApi;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        // The api receives this view itself, and the field is final, so one api serves the view
        // for its whole life.
        this.mAdViewApi = DynamicLoaderFactory.makeLoader(context)
                .createAdViewApi(this, context, placementId, adSize);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return this.mAdViewApi.buildLoadAdConfig();
    }

    /**
     * In the example, the config carries the listener that hears the load and error results.
     */
    public void loadAd(AdViewLoadConfig config) {
        this.mAdViewApi.loadAd(config);
    }

    @Override
    public String getPlacementId() {
        return this.mAdViewApi.getPlacementId();
    }

    @Override
    public void destroy() {
        this.mAdViewApi.destroy();
    }

    public interface AdViewLoadConfigBuilder {
        AdViewLoadConfigBuilder withAdListener(AdListener adListener);

        AdViewLoadConfigBuilder withBid(String bid);

        AdViewLoadConfig build();
    }

    public interface AdViewLoadConfig {
    }
}
