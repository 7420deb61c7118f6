package com.facebook.ads.redexgen.core;

/**
 * Where a view stands in its show/hide transition.
 */
public enum TransitionState {
    HIDDEN,
    SHOWING,
    SHOWN,
    HIDING
}
