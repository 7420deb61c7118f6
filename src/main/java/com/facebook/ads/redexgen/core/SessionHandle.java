/*
 * Exposes a TransitionState, sets two boolean flags, and can be cancelled.
 */
package com.facebook.ads.redexgen.core;

public interface SessionHandle {
    TransitionState getSession();

    void setFlags(boolean disableBeacon, boolean disableHalt);

    void cancel();
}
