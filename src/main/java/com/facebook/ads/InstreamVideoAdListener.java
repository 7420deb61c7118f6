package com.facebook.ads;

/**
 * Hears an instream video ad's results, and when it starts and ends.
 */
public interface InstreamVideoAdListener extends AdListener {
    /**
     * Called on the main thread, like the other AdListener callbacks.
     */
    void onAdVideoStarted(Ad ad);

    void onAdVideoEnded(Ad ad);
}
