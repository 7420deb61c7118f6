/*
 * Wraps one InterstitialAdapter at a time for its owner and mirrors each stage in the owner's
 * session: LOADING on load, LOADED on load success, SHOWING on display, and CREATED again on
 * dismissal or error. Every adapter event is then forwarded unchanged to the listener. load first
 * destroys any previous adapter and clears the loaded flag. show consumes that flag, so a second
 * show needs a new load.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.internal.protocol.AdPlacementType;

import java.util.EnumSet;

/**
 * Loads and shows one interstitial, keeps its adapter's session in step with it, and passes each
 * event on to the listener.
 */
public final class InterstitialLoadController implements InterstitialAdapterListener {
    private final InterstitialAdState state;
    private final InterstitialAdAdapter owner;
    private final InterstitialAdapterListener listener;
    @Nullable
    private InterstitialAdapter adapter;
    /**
     * Kept apart from the adapter's own flag: show clears this one, while the adapter stays loaded
     * until it is destroyed.
     */
    private boolean loaded;

    public InterstitialLoadController(InterstitialAdState state, InterstitialAdAdapter owner, InterstitialAdapterListener listener) {
        this.state = state;
        this.owner = owner;
        this.listener = listener;
    }

    public final void load(EnumSet<CacheFlag> cacheFlags, @Nullable String bid) {
        destroy();
        this.loaded = false;
        // The session shows LOADING before the request is sent.
        this.owner.session.setState(AdState.LOADING);
        this.adapter = new InterstitialAdapter(this.state.context, this.state.placementId, AdPlacementType.INTERSTITIAL, this);
        this.adapter.load(cacheFlags, bid);
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final boolean isShowing() {
        // In this class, only onInterstitialAdDisplayed sets SHOWING, and dismissal or an error
        // resets it.
        return this.owner.session.getState() == AdState.SHOWING;
    }

    /**
     * An ad shows once; false when none is loaded.
     */
    public final boolean show() {
        if (!this.loaded || this.adapter == null) {
            return false;
        }
        // Cleared before the call, so the flag is false even when the adapter's show returns
        // false.
        this.loaded = false;
        return this.adapter.show(this.state.rewardData, this.state.rewardUserId);
    }

    public final void destroy() {
        if (this.adapter != null) {
            this.adapter.destroy();
            this.adapter = null;
        }
    }

    @Override
    public final void onInterstitialAdLoaded(@Nullable InterstitialAdapter loadedAdapter) {
        this.loaded = true;
        // The session moves to LOADED before the listener is told, so the listener already sees
        // the new state.
        this.owner.session.setState(AdState.LOADED);
        this.listener.onInterstitialAdLoaded(loadedAdapter);
    }

    @Override
    public final void onInterstitialAdClicked(InterstitialAdapter adapter, @Nullable String url, boolean handled) {
        this.listener.onInterstitialAdClicked(adapter, url, handled);
    }

    @Override
    public final void onInterstitialAdDismissed(InterstitialAdapter adapter) {
        // CREATED is set before the listener hears of the dismissal, so a listener that calls load
        // moves the session to LOADING without this line overwriting it.
        this.owner.session.setState(AdState.CREATED);
        this.listener.onInterstitialAdDismissed(adapter);
    }

    @Override
    public final void onInterstitialAdDisplayed(InterstitialAdapter adapter) {
        this.owner.session.setState(AdState.SHOWING);
        this.listener.onInterstitialAdDisplayed(adapter);
    }

    @Override
    public final void onInterstitialLoggingImpression(InterstitialAdapter adapter) {
        this.listener.onInterstitialLoggingImpression(adapter);
    }

    @Override
    public final void onInterstitialError(@Nullable InterstitialAdapter adapter, AdError error) {
        // Same order as for dismissal: CREATED comes first, so a reload started from the listener
        // keeps its LOADING state.
        this.owner.session.setState(AdState.CREATED);
        this.listener.onInterstitialError(adapter, error);
    }

    @Override
    public final void onInterstitialActivityDestroyed() {
        this.listener.onInterstitialActivityDestroyed();
    }

    @Override
    public final void onVideoCompleted() {
        this.listener.onVideoCompleted();
    }

    @Override
    public final void onRewardServerSucceeded() {
        this.listener.onRewardServerSucceeded();
    }

    @Override
    public final void onRewardServerFailed() {
        this.listener.onRewardServerFailed();
    }
}
