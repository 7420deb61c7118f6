package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import com.facebook.ads.S2SRewardedVideoAdExtendedListener;

/**
 * A rewarded video queued behind the one that plays: its player starts loading at once, with the
 * reward id of the time it was queued as its payload.
 */
public final class PendingRewardedAd {
    private final AdLoadRequest request;
    private final RewardedVideoPlayer player;

    public PendingRewardedAd(@Nullable String rewardId, AdLoadRequest request, RewardedAdParams data, S2SRewardedVideoAdExtendedListener listener, AdDestroyable owner) {
        this.request = request;
        // Callback, config and reward data are all set before load, so the load sees them.
        this.player = new RewardedVideoPlayer(data.context, request);
        this.player.setCallback(listener);
        this.player.setConfig(data.playerConfig);
        this.player.setRewardData(data.rewardData);
        // Loading starts here. A null reward id falls back to the request's extra data.
        this.player.load(rewardId != null ? rewardId : request.extraData);
    }

    public final boolean isReady() {
        // True only once the player reports that its ad has loaded.
        return this.player.isAdLoaded();
    }

    public final RewardedVideoPlayer getPlayer() {
        return this.player;
    }

    public final AdLoadRequest getRequest() {
        return this.request;
    }
}
