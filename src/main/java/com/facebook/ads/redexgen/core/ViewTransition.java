package com.facebook.ads.redexgen.core;

/**
 * Gives access to a view's show/hide state and lets it be shown or hidden, with or without
 * animation, or its running animation cancelled.
 */
public interface ViewTransition {
    TransitionState getState();

    void transition(boolean animated, boolean hide);

    void cancel();
}
