package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.RewardData;
import com.facebook.ads.internal.protocol.AdPlacementType;

import java.util.EnumSet;

/**
 * What the rewarded video of an ad is loaded and played with; its listeners are the ad's.
 */
public final class RewardedAdParams {
    public final InterstitialAdState state;
    @Nullable
    public RewardData rewardData;
    public final Context context;
    /**
     * Queued requests are built with this one, not with context.
     */
    public final Context applicationContext;
    public final String placementId;
    @Nullable
    public final String extraData;
    public final EnumSet<CacheFlag> playerConfig;

    public RewardedAdParams(InterstitialAdState state, @Nullable String extraData) {
        this.state = state;
        // Only the reference is taken; assigning state.rewardData later leaves this field
        // unchanged.
        this.rewardData = state.rewardData;
        this.context = state.context;
        this.applicationContext = state.context.getApplicationContext();
        this.placementId = state.placementId;
        this.extraData = extraData;
        this.playerConfig = state.cacheFlags;
    }

    @Nullable
    public final Ad getAd() {
        return this.state.getAd();
    }

    /**
     * A request for one more video of this placement, queued behind the one that plays.
     */
    public final AdLoadRequest newRequest() {
        AdLoadRequest request = new AdLoadRequest(this.applicationContext, AdFormat.REWARDED_VIDEO, AdPlacementType.REWARDED_VIDEO, AdNetworkType.FACEBOOK, 0);
        // Marked as a preload, since it waits behind the playing video.
        request.setPreload(true);
        request.setPlacementId(this.placementId);
        // extraData may be null and is passed on as is.
        request.setExtraData(this.extraData);
        return request;
    }
}
