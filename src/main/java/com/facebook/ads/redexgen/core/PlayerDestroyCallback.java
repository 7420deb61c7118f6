/*
 * Accepts every event a rewarded-video player reports and does nothing with it. All nine callbacks
 * are empty, so a player given this object as its callback reaches neither the manager nor the
 * app's listener.
 */
package com.facebook.ads.redexgen.core;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.S2SRewardedVideoAdExtendedListener;

/**
 * Hears a player that the manager has let go: what it still reports is dropped.
 */
public final class PlayerDestroyCallback implements S2SRewardedVideoAdExtendedListener {
    public PlayerDestroyCallback(RewardedVideoAdManager manager) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
    }

    /**
     * Errors are dropped too, so no onError reaches the app from a player that was let go.
     */
    @Override
    public final void onError(Ad ad, AdError adError) {
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override
    public final void onRewardedAdCompleted() {
    }

    @Override
    public final void onRewardedAdServerSucceeded() {
    }

    @Override
    public final void onRewardedAdServerFailed() {
    }
}
