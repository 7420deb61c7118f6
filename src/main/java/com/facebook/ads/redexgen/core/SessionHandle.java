package com.facebook.ads.redexgen.core;

/**
 * Gives access to a session's state and lets its two flags be set, or the session cancelled.
 */
public interface SessionHandle {
    SessionState getSession();

    void setFlags(boolean disableBeacon, boolean disableHalt);

    void cancel();
}
