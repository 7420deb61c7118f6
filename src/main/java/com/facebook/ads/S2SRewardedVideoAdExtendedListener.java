package com.facebook.ads;

/**
 * Hears all of a rewarded video ad: its load, clicks and errors, its end and the reward server's
 * answer.
 */
public interface S2SRewardedVideoAdExtendedListener extends AdListener, RewardedAdListener {
}
