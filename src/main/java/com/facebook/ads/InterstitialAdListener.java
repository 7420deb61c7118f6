package com.facebook.ads;

/**
 * Hears an interstitial ad's results, and when its full-screen view opens and closes.
 */
public interface InterstitialAdListener extends AdListener {
    /**
     * Called when the full-screen view opens; onInterstitialDismissed follows when it closes.
     */
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
