/*
 * Ties a public in-stream video view to one InstreamAdapter at a time. loadAd tears down any
 * previous adapter, builds a new one with the stored listener and the view, and passes in the
 * config's bid. The loaded flag is set from outside through setIsAdLoaded and cleared by show and
 * destroy, so show plays at most once per report of a load. destroy releases the adapter and
 * empties the view.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.AdSize;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;
import com.facebook.ads.internal.api.InstreamVideoAdViewApi;
import com.facebook.ads.redexgen.core.InstreamAdapter;
import com.facebook.ads.redexgen.core.InstreamVideoAdAdapter;

/**
 * The implementation behind a public InstreamVideoAdView: loads the ad through InstreamAdapter
 * with an InstreamVideoAdAdapter as its listener, which places the ad's view in the view.
 */
public final class InstreamVideoAdViewImpl implements InstreamVideoAdViewApi {
    private final InstreamVideoAdView adView;
    private final Context context;
    private final String placementId;
    @Nullable
    private InstreamVideoAdListener adListener;
    @Nullable
    private InstreamAdapter adapter;
    /**
     * Only setIsAdLoaded sets this to true. Every other method in this class only clears it.
     */
    private boolean adLoaded;

    public InstreamVideoAdViewImpl(InstreamVideoAdView adView, Context context, String placementId, AdSize adSize) {
        this.adView = adView;
        this.context = context;
        this.placementId = placementId;
    }

    /**
     * Read when loadAd runs, so a listener set after loadAd does not reach the current adapter.
     */
    public final void setAdListener(InstreamVideoAdListener listener) {
        this.adListener = listener;
    }

    @Override
    public final InstreamVideoAdView.InstreamVideoLoadConfigBuilder buildLoadAdConfig() {
        return new InstreamVideoLoadConfigImpl(this);
    }

    @Override
    public final void loadAd(InstreamVideoAdView.InstreamVideoLoadAdConfig config) {
        // Clears the previous adapter, the loaded flag and the view's children before loading
        // again.
        destroy();
        this.adapter = new InstreamAdapter(this.context, this.placementId,
                new InstreamVideoAdAdapter(this, this.adListener, this.adView, null, this.context, this.placementId));
        // The cast requires the config to have been built by buildLoadAdConfig.
        this.adapter.load(((InstreamVideoLoadConfigImpl) config).getBid());
    }

    @Override
    public final boolean isAdLoaded() {
        return this.adLoaded;
    }

    @Override
    public final void setIsAdLoaded(boolean isAdLoaded) {
        this.adLoaded = isAdLoaded;
    }

    /**
     * Plays the loaded ad once; false when none is loaded.
     */
    @Override
    public final boolean show() {
        if (!this.adLoaded || this.adapter == null) {
            return false;
        }
        // Cleared before showing, so a second show returns false until the ad is reported loaded
        // again.
        this.adLoaded = false;
        return this.adapter.show();
    }

    @Override
    public final String getPlacementId() {
        return this.placementId;
    }

    @Override
    public final void destroy() {
        if (this.adapter != null) {
            this.adapter.destroy();
            this.adapter = null;
        }
        this.adLoaded = false;
        // Runs even when there is no adapter, so destroy always leaves the view empty.
        this.adView.removeAllViews();
    }
}
