package com.facebook.ads.redexgen.X;

import android.view.View;

/**
 * Hears what a loading ad's controller reports. Each format overrides the calls it gets.
 */
public abstract class AdControllerListener {
    /** A native ad's adapter is loaded. */
    public void onAdapterLoaded(LoadedAd adapter) {
    }

    /** The ad was clicked. */
    public void onAdClicked() {
    }

    /** The ad logged its impression. */
    public void onLoggingImpression() {
    }

    /** A banner's view is ready. */
    public void onBannerViewReady(View view) {
    }

    /** The adapter reported an event. */
    public void onAdapterEvent(AdapterEvent event) {
    }

    /** The load failed. */
    public void onError(InternalAdError error) {
    }
}
