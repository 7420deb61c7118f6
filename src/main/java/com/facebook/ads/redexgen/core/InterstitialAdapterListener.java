/*
 * Callbacks that an InterstitialAdapter's owner receives: the load result, and the Activity's
 * events relayed by AdBroadcastReceiver, including video completion and the reward server's
 * result. The adapter passed to onInterstitialAdLoaded and to onInterstitialError may be null.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import com.facebook.ads.AdError;

/**
 * Hears one full-screen ad: its load, and the events its Activity broadcasts.
 */
public interface InterstitialAdapterListener {
    void onInterstitialAdLoaded(@Nullable InterstitialAdapter adapter);

    void onInterstitialAdClicked(InterstitialAdapter adapter, @Nullable String url, boolean handled);

    void onInterstitialAdDismissed(InterstitialAdapter adapter);

    void onInterstitialAdDisplayed(InterstitialAdapter adapter);

    void onInterstitialLoggingImpression(InterstitialAdapter adapter);

    void onInterstitialError(@Nullable InterstitialAdapter adapter, AdError error);

    void onInterstitialActivityDestroyed();

    void onVideoCompleted();

    void onRewardServerSucceeded();

    void onRewardServerFailed();
}
