package com.facebook.ads;

/**
 * Hears an ad's results on the main thread.
 */
public interface AdListener {
    /**
     * Reports a failed load or show, with its code and message.
     */
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
