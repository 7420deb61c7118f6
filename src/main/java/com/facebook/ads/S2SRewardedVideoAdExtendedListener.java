package com.facebook.ads;

/**
 * Hears all of a rewarded video ad: its load, clicks and errors, its display and dismissal as a
 * full-screen ad's, its end and the reward server's answer.
 */
public interface S2SRewardedVideoAdExtendedListener extends InterstitialAdListener, RewardedAdListener {
}
