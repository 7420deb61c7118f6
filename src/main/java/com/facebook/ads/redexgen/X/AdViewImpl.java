/*
 * Each loadAd destroys any earlier AdLoadController and starts a new one with a fixed template,
 * the AdSize's width and height and the bid from the load config. The new AdViewControllerListener
 * fills the AdView and calls back into this object for its listener, context, minimum viewable
 * percent and layout. destroy releases the controller and empties the AdView; loadAd may still be
 * called afterwards, since it only needs the fields set in the constructor.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewApi;
import com.facebook.ads.redexgen.core.DeviceDisplay;

/**
 * The implementation behind a public AdView: loads a banner through AdLoadController with AdViewControllerListener as its
 * listener, which places the ad's view in the AdView.
 */
public final class AdViewImpl implements AdViewApi {
    private final Context context;
    private final String placementId;
    private final AdSize adSize;
    private final AdView adView;
    /**
     * Null until setAdListener is called; every posted callback checks it before use.
     */
    @Nullable
    private AdListener adListener;
    /**
     * Null before the first loadAd and after destroy; replaced on each loadAd.
     */
    @Nullable
    private AdLoadController controller;
    /**
     * Set by AdViewControllerListener when a banner is shown with the debug overlay enabled.
     */
    @Nullable
    private BannerDebugOverlay debugOverlay;

    public AdViewImpl(AdView adView, Context context, String placementId, AdSize adSize) {
        this.adView = adView;
        this.context = context;
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public final Context getContext() {
        return this.context;
    }

    @Nullable
    public final AdListener getAdListener() {
        return this.adListener;
    }

    public final AdView getAdView() {
        return this.adView;
    }

    @Nullable
    public final AdLoadController getController() {
        return this.controller;
    }

    /**
     * The percent of the ad's view that must be on screen for its impression.
     */
    public final int getMinViewablePercent() {
        // Fixed at 50, so BannerViewabilityChecker.isViewable needs at least half the view's area
        // on screen.
        return 50;
    }

    /**
     * Sizes the ad's view to the banner's height, centred in the container.
     */
    public final void layoutAdView(ViewGroup container, View adView) {
        // Height is the AdSize height times DeviceDisplay.density, truncated: 50 at density 2.75
        // gives 137 px, and the width fills the parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (this.adSize.getHeight() * DeviceDisplay.density));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        adView.setLayoutParams(params);
        // Asks for a new layout pass so the container picks up the new params.
        container.requestLayout();
    }

    public final void setDebugOverlay(BannerDebugOverlay debugOverlay) {
        this.debugOverlay = debugOverlay;
    }

    public final void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final AdView.AdViewLoadConfigBuilder buildLoadAdConfig() {
        // loadAd casts the config back to AdViewLoadConfigImpl, so it accepts only configs built
        // here; any other implementation throws ClassCastException.
        return new AdViewLoadConfigImpl(this);
    }

    @Override
    public final void loadAd(AdView.AdViewLoadConfig config) {
        // The old controller is released before its replacement is created, so only the newest
        // load reports into this AdView.
        if (this.controller != null) {
            this.controller.destroy();
        }
        // Each load gets its own AdViewControllerListener, tied to this object.
        this.controller = new AdLoadController(this.context, this.placementId, AdTemplate.A04,
                new RequestedAdSize(this.adSize.getWidth(), this.adSize.getHeight()), new AdViewControllerListener(this));
        this.controller.load(((AdViewLoadConfigImpl) config).getBid());
    }

    @Override
    public final String getPlacementId() {
        return this.placementId;
    }

    @Override
    public final void destroy() {
        if (this.controller != null) {
            this.controller.destroy();
            this.controller = null;
        }
        // Removes the banner view that onBannerViewReady added.
        this.adView.removeAllViews();
    }
}
