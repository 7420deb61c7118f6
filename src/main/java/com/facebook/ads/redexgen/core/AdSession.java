package com.facebook.ads.redexgen.core;

/**
 * The state of one ad as its loads, shows and destroy move it on.
 */
public final class AdSession {
    private AdState state = AdState.CREATED;

    public final AdState getState() {
        return this.state;
    }

    public final void setState(AdState state) {
        // Any state may follow any other; no transition is checked here.
        this.state = state;
    }

    public final boolean isLoading() {
        return this.state == AdState.LOADING;
    }

    public final boolean isDestroyed() {
        return this.state == AdState.DESTROYED;
    }
}
