/*
 * Wraps one InterstitialAdapter, built from the request's placement id and type, with this object
 * as the adapter's listener. Callers set the callback, the cache flags and the reward data, then
 * call load, and call play once loading has been reported. Each adapter event comes back through
 * the InterstitialAdapterListener methods and is passed to the callback with a null ad. The config
 * is read at load time and the reward data at play time, so each setter has to run before the call
 * that reads it.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.RewardData;
import com.facebook.ads.S2SRewardedVideoAdExtendedListener;

import java.util.EnumSet;

/**
 * Loads one rewarded video as a full-screen ad and plays it in the ad's Activity; what the
 * Activity reports goes to the callback. The ad passed to the callback is null: the callback
 * knows its ad.
 */
public final class RewardedVideoPlayer implements InterstitialAdapterListener {
    /**
     * Created once in the constructor; load, isAdLoaded, play and destroy all delegate to it.
     */
    private final InterstitialAdapter adapter;
    public final PlaybackState playbackState = new PlaybackState();
    /**
     * Must be set before the adapter reports anything, because every listener method below calls
     * it without a null check.
     */
    private S2SRewardedVideoAdExtendedListener callback;
    @Nullable
    private EnumSet<CacheFlag> config;
    @Nullable
    private RewardData rewardData;

    /**
     * Passing this as the listener routes every adapter event to the methods below.
     */
    public RewardedVideoPlayer(Context context, AdLoadRequest request) {
        this.adapter = new InterstitialAdapter(context, request.placementId, request.placementType, this);
    }

    public final void setCallback(S2SRewardedVideoAdExtendedListener callback) {
        this.callback = callback;
    }

    public final void setConfig(@Nullable EnumSet<CacheFlag> config) {
        this.config = config;
    }

    public final void setRewardData(@Nullable RewardData rewardData) {
        this.rewardData = rewardData;
    }

    public final void load(@Nullable String payload) {
        // The current config and the payload go to the adapter as given; a null payload is passed
        // through.
        this.adapter.load(this.config, payload);
    }

    public final boolean isAdLoaded() {
        return this.adapter.isLoaded();
    }

    /**
     * -1: the video's length is known only to the Activity that plays it.
     */
    public final long getDuration() {
        return -1;
    }

    public final boolean play() {
        // The reward data is read here, so setRewardData must have been given a non-null value
        // first; the user id is taken from it, and the result is whatever the adapter's show
        // returns.
        return this.adapter.show(this.rewardData, this.rewardData.getUserID());
    }

    /**
     * isDestroying is not consulted; the adapter is destroyed in every case.
     */
    public final void destroy(boolean isDestroying) {
        this.adapter.destroy();
    }

    @Override
    public final void onInterstitialAdLoaded(@Nullable InterstitialAdapter loaded) {
        // The loaded adapter is dropped and the callback gets a null ad.
        this.callback.onAdLoaded(null);
    }

    @Override
    public final void onInterstitialAdClicked(InterstitialAdapter adapter, @Nullable String url, boolean handled) {
        // The url and the handled flag are not passed on.
        this.callback.onAdClicked(null);
    }

    @Override
    public final void onInterstitialAdDismissed(InterstitialAdapter adapter) {
        this.callback.onInterstitialDismissed(null);
    }

    @Override
    public final void onInterstitialAdDisplayed(InterstitialAdapter adapter) {
        this.callback.onInterstitialDisplayed(null);
    }

    @Override
    public final void onInterstitialLoggingImpression(InterstitialAdapter adapter) {
        this.callback.onLoggingImpression(null);
    }

    @Override
    public final void onInterstitialError(@Nullable InterstitialAdapter adapter, AdError error) {
        this.callback.onError(null, error);
    }

    /**
     * Nothing is forwarded; dismissal already arrives through onInterstitialAdDismissed.
     */
    @Override
    public final void onInterstitialActivityDestroyed() {
    }

    @Override
    public final void onVideoCompleted() {
        // When the callback is a RewardedVideoListenerAdapter, this also starts the next queued
        // ad.
        this.callback.onRewardedAdCompleted();
    }

    @Override
    public final void onRewardServerSucceeded() {
        this.callback.onRewardedAdServerSucceeded();
    }

    @Override
    public final void onRewardServerFailed() {
        this.callback.onRewardedAdServerFailed();
    }

    /**
     * Where the next play starts: the ad's Activity plays from the start, so nothing reads it.
     */
    public static final class PlaybackState {
        /**
         * Does nothing; the position is discarded.
         */
        public final void setStartPosition(int startPositionMs) {
        }
    }
}
