package com.facebook.ads.redexgen.core;

/**
 * Where an ad is in its life.
 */
public enum AdState {
    CREATED,
    LOADING,
    LOADED,
    SHOWING,
    /**
     * Final state; AdSession.isDestroyed tests for this one alone.
     */
    DESTROYED
}
