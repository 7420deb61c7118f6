/*
 * Passes the current player's events to the manager's listener. A load first marks the manager as
 * showing and hands it the reward data, and an error first releases the player. The other
 * callbacks are forwarded unchanged, except that each one carrying an ad reports the manager's Ad,
 * not the player's argument.
 */
package com.facebook.ads.redexgen.core;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.S2SRewardedVideoAdExtendedListener;

/**
 * Hears the manager's current player: once loaded, the ad may be shown (at once when showOnLoad);
 * a failed player is dropped. Every event goes on to the manager's listener.
 */
public final class PlayerLoadCallback implements S2SRewardedVideoAdExtendedListener {
    private final RewardedVideoAdManager manager;
    private final boolean showOnLoad;
    private final AdLoadRequest request;

    public PlayerLoadCallback(RewardedVideoAdManager manager, boolean showOnLoad, AdLoadRequest request) {
        this.manager = manager;
        this.showOnLoad = showOnLoad;
        this.request = request;
    }

    /**
     * The listener is looked up on each call rather than stored, so each event goes to whichever
     * listener the manager holds at that moment.
     */
    private S2SRewardedVideoAdExtendedListener listener() {
        return RewardedVideoAdManager.getListener(this.manager);
    }

    private Ad ad() {
        return RewardedVideoAdManager.getData(this.manager).getAd();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // This is set before the listener is told, so a showAd call made from inside the app's
        // onAdLoaded already finds the flag set.
        RewardedVideoAdManager.setShowing(this.manager, true);
        // Now that the ad may show, its reward data reaches the player.
        this.manager.setRewardData(RewardedVideoAdManager.getData(this.manager).rewardData);
        listener().onAdLoaded(ad());
        // With showOnLoad set, the show starts right after the app's onAdLoaded returns, at the
        // position stored on the load request.
        if (this.showOnLoad) {
            this.manager.showAd(this.request.getPosition());
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // The player is released first, so when the app's onError runs, the failed player is
        // already gone from the manager.
        RewardedVideoAdManager.releasePlayer(this.manager, false);
        listener().onError(ad(), adError);
    }

    @Override
    public final void onAdClicked(Ad ad) {
        listener().onAdClicked(ad());
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        listener().onInterstitialDisplayed(ad());
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        listener().onInterstitialDismissed(ad());
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        listener().onLoggingImpression(ad());
    }

    @Override
    public final void onRewardedAdCompleted() {
        listener().onRewardedAdCompleted();
    }

    @Override
    public final void onRewardedAdServerSucceeded() {
        listener().onRewardedAdServerSucceeded();
    }

    @Override
    public final void onRewardedAdServerFailed() {
        listener().onRewardedAdServerFailed();
    }
}
