package com.facebook.ads.redexgen.core;

/**
 * How AdSdkInitializer's requester gathers signals.
 */
public enum SignalMode {
    /**
     * PASSIVE is the only mode, so a switch over SignalMode needs no other case.
     */
    PASSIVE
}
