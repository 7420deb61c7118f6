package com.facebook.ads.redexgen.core;

/**
 * Makes the controller of an interstitial's show-on-load mode.
 */
public interface InterstitialAdFactory {
    /**
     * The given state supplies the controller's placement, flags, reward data and listeners.
     */
    InterstitialAdController create(InterstitialAdState state);
}
