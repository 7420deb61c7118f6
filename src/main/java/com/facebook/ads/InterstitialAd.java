/*
 * Full-screen ad whose load config picks one of two paths: without reward data it goes through
 * InterstitialAdAdapter, and with reward data through a RewardedVideoAdManager made on the first
 * rewarded load. InterstitialAdState is shared by both paths and holds the listeners, reward data
 * and cache flags that loadAd sets. Once the manager exists, isAdLoaded and show ask it instead of
 * the adapter, and destroy releases both.
 */
package com.facebook.ads;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.core.AdSession;
import com.facebook.ads.redexgen.core.InterstitialAdAdapter;
import com.facebook.ads.redexgen.core.InterstitialAdState;
import com.facebook.ads.redexgen.core.RewardedAdParams;
import com.facebook.ads.redexgen.core.RewardedVideoAdManager;

import java.util.EnumSet;

/**
 * A full-screen ad. With reward data in its load config it is a rewarded video, whose later loads
 * queue up behind the one that plays.
 */
public class InterstitialAd implements Ad {
    private final InterstitialAdState mState;
    private final InterstitialAdAdapter mAdapter;
    @Nullable
    private RewardedVideoAdManager mRewarded;

    public InterstitialAd(Context context, String placementId) {
        this.mState = new InterstitialAdState(context, this, placementId);
        this.mAdapter = new InterstitialAdAdapter(this.mState);
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        // Listeners are copied into the shared state on every load, so each load's config replaces
        // the earlier listeners, even with null.
        this.mState.interstitialListener = config.listener;
        this.mState.rewardedListener = config.rewardedListener;
        if (config.rewardData == null) {
            this.mAdapter.loadInterstitial(this, config.cacheFlags, config.bid);
            return;
        }
        this.mState.rewardData = config.rewardData;
        this.mState.cacheFlags = config.cacheFlags;
        RewardedAdParams params = new RewardedAdParams(this.mState, config.bid);
        // The first rewarded load creates the manager and loads at once. Later rewarded loads
        // update its reward data and queue a new request behind the current ad rather than
        // replacing it.
        if (this.mRewarded == null) {
            this.mRewarded = new RewardedVideoAdManager(params, new AdSession(), config.bid);
            this.mRewarded.loadAd(config.bid, false, false);
        } else {
            this.mRewarded.setRewardData(config.rewardData);
            this.mRewarded.queueAd(params.newRequest());
        }
    }

    public boolean isAdLoaded() {
        return this.mRewarded != null ? this.mRewarded.isShowing() : this.mAdapter.isCacheValid();
    }

    public boolean show() {
        return show(new InterstitialShowAdConfig());
    }

    public boolean show(InterstitialShowAdConfig config) {
        // Once the rewarded manager exists it takes every show, and the show config is not used on
        // that path.
        if (this.mRewarded != null) {
            return this.mRewarded.showAd(0);
        }
        return this.mAdapter.showInterstitial(this, config);
    }

    @Override
    public String getPlacementId() {
        return this.mState.placementId;
    }

    @Override
    public void destroy() {
        if (this.mRewarded != null) {
            this.mRewarded.destroy();
        }
        this.mAdapter.destroy();
    }

    /**
     * What a load uses: the listeners, the cached assets, a bid and, for a rewarded video, its
     * reward data.
     */
    public static final class InterstitialLoadAdConfig {
        @Nullable
        InterstitialAdListener listener;
        @Nullable
        RewardedAdListener rewardedListener;
        @Nullable
        RewardData rewardData;
        @Nullable
        String bid;
        /**
         * Defaults to every CacheFlag, and no setter in this builder narrows it.
         */
        EnumSet<CacheFlag> cacheFlags = EnumSet.allOf(CacheFlag.class);

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener adListener) {
            this.listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig withRewardedAdListener(RewardedAdListener adListener) {
            this.rewardedListener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig withRewardData(RewardData data) {
            this.rewardData = data;
            return this;
        }

        public InterstitialLoadAdConfig withBid(String bidPayload) {
            this.bid = bidPayload;
            return this;
        }
    }

    public static final class InterstitialShowAdConfig {
    }
}
