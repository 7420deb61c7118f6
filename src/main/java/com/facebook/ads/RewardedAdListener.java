package com.facebook.ads;

/**
 * Hears a rewarded ad's end and the reward server's answer.
 */
public interface RewardedAdListener {
    /**
     * Called when the ad ends; the two server callbacks report the reward request's answer.
     */
    void onRewardedAdCompleted();

    void onRewardedAdServerSucceeded();

    void onRewardedAdServerFailed();
}
