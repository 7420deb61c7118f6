package com.facebook.ads;

/**
 * Hears a native ad's results, including the end of its media download.
 */
public interface NativeAdListener extends AdListener {
    /**
     * Called when the ad's media has finished downloading, apart from the load result.
     */
    void onMediaDownloaded(Ad ad);
}
