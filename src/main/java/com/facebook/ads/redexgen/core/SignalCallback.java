package com.facebook.ads.redexgen.core;

/**
 * A callback that CallbackList runs.
 */
public interface SignalCallback {
    /**
     * It takes and returns nothing, so any state must live in the implementation.
     */
    void invoke();
}
