/*
 * Each create call wraps the given state in a new InterstitialAdController, with no reuse between
 * calls.
 */
package com.facebook.ads.redexgen.core;

public final class DefaultInterstitialAdFactory implements InterstitialAdFactory {
    @Override
    public final InterstitialAdController create(InterstitialAdState state) {
        return new InterstitialAdController(state);
    }
}
