package com.facebook.ads;

/**
 * An ad the app loads for one placement.
 */
public interface Ad {
    /**
     * The placement id the ad was created with.
     */
    String getPlacementId();

    void destroy();
}
