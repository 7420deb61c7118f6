package com.facebook.ads.redexgen.core;

import android.view.View;

import com.facebook.ads.AdError;

/**
 * Hears an instream ad: its view, load, start, pause, end and errors.
 */
public interface InstreamVideoAdAdapterListener {
    void onAdStarted(InstreamAdapter adapter);

    void onAdLoaded(InstreamAdapter adapter);

    void onAdPaused(InstreamAdapter adapter);

    void onAdClosed(InstreamAdapter adapter);

    /**
     * For a given ad this comes before onAdLoaded and carries the VideoView to place.
     */
    void onAdViewReady(InstreamAdapter adapter, View adView);

    void onAdError(InstreamAdapter adapter, AdError error);
}
