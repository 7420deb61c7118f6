/*
 * Relays an interstitial's events to the InterstitialAdListener and RewardedAdListener held in the
 * shared InterstitialAdState. Each callback reads the listener fresh from the state and skips it
 * when it is null. start creates an InterstitialAdapter with this controller as its listener and
 * loads it with the state's cache flags, passing the state's request ID as the bid; stop destroys
 * that adapter. When that same adapter reports its load, cached is set, the time is stored, and a
 * pending showOnLoad shows the ad with the state's reward data and user ID.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedAdListener;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.redexgen.X.WallClock;

/**
 * Hands an interstitial's events to the app's listeners. In the show-on-load mode it also loads
 * the ad itself (start) and shows it once cached.
 */
public final class InterstitialAdController implements InterstitialAdapterListener {
    private final InterstitialAdState state;
    /**
     * Becomes true when this controller's own adapter reports a load.
     */
    public boolean cached;
    /**
     * Read and cleared on that load, so each setting shows the ad at most once.
     */
    public boolean showOnLoad;
    @Nullable
    private InterstitialAdapter adapter;

    public InterstitialAdController(InterstitialAdState state) {
        this.state = state;
    }

    public final void start() {
        this.adapter = new InterstitialAdapter(this.state.context, this.state.placementId, AdPlacementType.INTERSTITIAL, this);
        this.adapter.load(this.state.cacheFlags, this.state.requestId);
    }

    public final void stop() {
        if (this.adapter != null) {
            this.adapter.destroy();
        }
    }

    @Override
    public final void onInterstitialAdLoaded(@Nullable InterstitialAdapter loaded) {
        // Only the controller's own ad is the show-on-load mode's; others are passed on.
        if (loaded != null && loaded == this.adapter) {
            this.cached = true;
            // The state records, from WallClock, the moment the ad became ready.
            this.state.cachedAtMillis = WallClock.now();
            if (this.showOnLoad) {
                this.showOnLoad = false;
                loaded.show(this.state.rewardData, this.state.rewardUserId);
            }
        }
        // The listener hears onAdLoaded for any adapter, including a null one or one that this
        // controller did not create.
        InterstitialAdListener listener = this.state.interstitialListener;
        if (listener != null) {
            // Callbacks pass the public ad object from state.getAd(), not the adapter.
            listener.onAdLoaded(this.state.getAd());
        }
    }

    @Override
    public final void onInterstitialAdClicked(InterstitialAdapter adapter, @Nullable String url, boolean handled) {
        if (this.state.interstitialListener != null) {
            this.state.interstitialListener.onAdClicked(this.state.getAd());
        }
    }

    @Override
    public final void onInterstitialAdDismissed(InterstitialAdapter adapter) {
        if (this.state.interstitialListener != null) {
            this.state.interstitialListener.onInterstitialDismissed(this.state.getAd());
        }
    }

    @Override
    public final void onInterstitialAdDisplayed(InterstitialAdapter adapter) {
        if (this.state.interstitialListener != null) {
            this.state.interstitialListener.onInterstitialDisplayed(this.state.getAd());
        }
    }

    @Override
    public final void onInterstitialLoggingImpression(InterstitialAdapter adapter) {
        if (this.state.interstitialListener != null) {
            this.state.interstitialListener.onLoggingImpression(this.state.getAd());
        }
    }

    @Override
    public final void onInterstitialError(@Nullable InterstitialAdapter adapter, AdError error) {
        if (this.state.interstitialListener != null) {
            this.state.interstitialListener.onError(this.state.getAd(), error);
        }
    }

    @Override
    public final void onInterstitialActivityDestroyed() {
    }

    @Override
    public final void onVideoCompleted() {
        RewardedAdListener listener = this.state.rewardedListener;
        if (listener != null) {
            listener.onRewardedAdCompleted();
        }
    }

    @Override
    public final void onRewardServerSucceeded() {
        if (this.state.rewardedListener != null) {
            this.state.rewardedListener.onRewardedAdServerSucceeded();
        }
    }

    @Override
    public final void onRewardServerFailed() {
        if (this.state.rewardedListener != null) {
            this.state.rewardedListener.onRewardedAdServerFailed();
        }
    }
}
