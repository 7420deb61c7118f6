/*
 * Drives the loading and showing of an interstitial ad on top of AdBaseAdapter, using the session,
 * controller, tracker and listener it inherits. loadInterstitial first checks the required
 * manifest dependencies. It then either hands the request to an existing
 * InterstitialLoadController, runs the inherited controller when checkConfig passes, or falls back
 * to onLoad, which creates that load controller. Once a loader exists, cache checks, showing
 * state, show and destroy all go to it; before that they read the shared InterstitialAdState and
 * the session.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.redexgen.X.WallClock;

import java.util.EnumSet;

public final class InterstitialAdAdapter extends AdBaseAdapter {
    private final InterstitialAdState data;
    @VisibleForTesting
    public static InterstitialAdFactory adapterFactory = new DefaultInterstitialAdFactory();
    @Nullable
    private InterstitialLoadController loader;

    public InterstitialAdAdapter(InterstitialAdState data) {
        super(data.context.getApplicationContext(), adapterFactory.create(data));
        this.data = data;
    }

    public final void loadInterstitial(InterstitialAd ad, EnumSet<CacheFlag> cacheFlags, @Nullable String requestId) {
        Integer[] dependencies = new Integer[2];
        dependencies[0] = ConfigValidator.AD_ACTIVITY;
        dependencies[1] = ConfigValidator.INTERNET;
        // A non-null error means a required dependency is missing; the load stops there and
        // reports error code 10.
        DependencyError error = ConfigValidator.validate(this.context, dependencies);
        if (error != null) {
            notifyError(10, AdErrorType.MISSING_DEPENDENCIES_ERROR, error.getMessage());
        } else if (!this.session.isLoading()) {
            this.data.setAd(ad);
            // Once a loader exists, the flags and request id go straight to it and are not stored
            // in the shared state.
            if (this.loader != null) {
                this.loader.load(cacheFlags, requestId);
                return;
            }
            this.data.cacheFlags = cacheFlags;
            this.data.requestId = requestId;
            // When checkConfig passes, an ad the controller has already cached is reported through
            // onCached right away; otherwise showOnLoad is set before start is called.
            if (checkConfig(this.data.context)) {
                if (this.controller.cached) {
                    onCached();
                } else {
                    this.controller.showOnLoad = true;
                    this.controller.start();
                }
            } else {
                onLoad();
            }
        }
    }

    @Override
    public final void onLoad() {
        // onLoad reads the flags and request id from the shared state, so loadInterstitial must
        // store them before calling it.
        this.loader = new InterstitialLoadController(this.data, this, this.adListener);
        this.loader.load(this.data.cacheFlags, this.data.requestId);
    }

    public final boolean isCacheValid() {
        // Without a loader, the cache counts as valid only when cachedAtMillis is above zero and
        // earlier than now, so the initial -1 always fails.
        return this.loader != null ? this.loader.isLoaded() : this.data.cachedAtMillis > 0 && WallClock.now() > this.data.cachedAtMillis;
    }

    public final boolean isAdShowing() {
        return this.loader != null ? this.loader.isShowing() : this.session.getState() == AdState.SHOWING;
    }

    public final boolean showInterstitial(InterstitialAd ad, InterstitialAd.InterstitialShowAdConfig config) {
        if (this.session.isDestroyed()) {
            return false;
        }
        this.data.setAd(ad);
        // On the cached-controller path, show only logs event 1011 and reports success without a
        // loader.
        if (this.controller.cached) {
            logEvent(1011, null);
            return true;
        } else if (this.loader != null) {
            return this.loader.show();
        } else {
            // With no loader yet, one is created and show is attempted, but false is returned
            // whatever the outcome.
            this.loader = new InterstitialLoadController(this.data, this, this.adListener);
            this.loader.show();
            return false;
        }
    }

    @Override
    public final void onDestroy() {
        if (this.controller.cached) {
            this.tracker.stop();
        }
        if (this.loader != null) {
            this.loader.destroy();
        }
        this.session.setState(AdState.DESTROYED);
    }
}
