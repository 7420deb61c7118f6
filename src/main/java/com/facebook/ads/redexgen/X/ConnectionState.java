package com.facebook.ads.redexgen.X;

// Connection state of the device: A06 connected, A07 offline.
public enum ConnectionState {
    A06,
    /**
     * Returned when there is no active network, or the active one is not connected.
     */
    A07
}
