package com.facebook.ads.redexgen.core;

/**
 * Selects the public constructor of the one-shot sensor listeners; it carries nothing.
 */
public final class ListenerAccessToken {
    /**
     * Private, so no code outside this class can create an instance.
     */
    private ListenerAccessToken() {
    }
}
