package com.facebook.ads.redexgen.core;

import com.facebook.ads.AdError;

/**
 * Hears whether an ad's page is ready to show.
 */
public interface AdLoadListener {
    /**
     * Takes no arguments, so the listener must already know which ad it is for.
     */
    void onAdLoaded();

    void onAdError(AdError error);
}
