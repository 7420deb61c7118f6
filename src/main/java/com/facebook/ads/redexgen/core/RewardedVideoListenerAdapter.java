/*
 * Forwards each player callback of a rewarded video to the listeners held in the ad's shared
 * state, reporting the ad from data instead of the ad argument it receives. Interstitial callbacks
 * go to data.state.interstitialListener and reward callbacks go to data.state.rewardedListener.
 * Both listeners are read anew on every call, so setting or clearing one after construction takes
 * effect at once. Three callbacks also move the session: loading sets LOADED, an impression sets
 * SHOWING, and completion sets LOADED again and then asks the manager for the next ad.
 */
package com.facebook.ads.redexgen.core;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedAdListener;
import com.facebook.ads.S2SRewardedVideoAdExtendedListener;

/**
 * Hands what the manager's players report to the ad's listeners, keeps the ad's session in step,
 * and once a video has ended plays the next queued one.
 */
public final class RewardedVideoListenerAdapter implements S2SRewardedVideoAdExtendedListener {
    /**
     * The session state follows the video: LOADED after a load or a completion, SHOWING from the
     * impression on.
     */
    private final AdSession session;
    /**
     * The manager is asked for the next ad only after a completion.
     */
    private final RewardedVideoAdManager manager;
    /**
     * Supplies the listeners and the ad object that is handed to them.
     */
    private final RewardedAdParams data;

    public RewardedVideoListenerAdapter(String requestId, AdSession session, RewardedVideoAdManager manager, RewardedAdParams data) {
        this.session = session;
        this.manager = manager;
        this.data = data;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The state is set before the listener runs, so a listener that reads the session already
        // sees LOADED.
        this.session.setState(AdState.LOADED);
        InterstitialAdListener listener = this.data.state.interstitialListener;
        if (listener != null) {
            // The ad argument is ignored; RewardedVideoPlayer passes null, so the ad from data is
            // reported in its place.
            listener.onAdLoaded(this.data.getAd());
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        InterstitialAdListener listener = this.data.state.interstitialListener;
        if (listener != null) {
            // Errors leave the session state unchanged.
            listener.onError(this.data.getAd(), adError);
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
        InterstitialAdListener listener = this.data.state.interstitialListener;
        if (listener != null) {
            listener.onAdClicked(this.data.getAd());
        }
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        InterstitialAdListener listener = this.data.state.interstitialListener;
        if (listener != null) {
            listener.onInterstitialDisplayed(this.data.getAd());
        }
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        InterstitialAdListener listener = this.data.state.interstitialListener;
        if (listener != null) {
            listener.onInterstitialDismissed(this.data.getAd());
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        // An impression marks the video as on screen.
        this.session.setState(AdState.SHOWING);
        InterstitialAdListener listener = this.data.state.interstitialListener;
        if (listener != null) {
            listener.onLoggingImpression(this.data.getAd());
        }
    }

    @Override
    public final void onRewardedAdCompleted() {
        // Completion returns the session to LOADED before the listener runs and before the next ad
        // is started.
        this.session.setState(AdState.LOADED);
        RewardedAdListener listener = this.data.state.rewardedListener;
        if (listener != null) {
            listener.onRewardedAdCompleted();
        }
        // This runs after the listener and even when no rewarded listener is set, so the queue
        // advances either way.
        this.manager.playNextAd();
    }

    @Override
    public final void onRewardedAdServerSucceeded() {
        // The server outcome touches neither the session nor the queue.
        RewardedAdListener listener = this.data.state.rewardedListener;
        if (listener != null) {
            listener.onRewardedAdServerSucceeded();
        }
    }

    @Override
    public final void onRewardedAdServerFailed() {
        RewardedAdListener listener = this.data.state.rewardedListener;
        if (listener != null) {
            listener.onRewardedAdServerFailed();
        }
    }
}
