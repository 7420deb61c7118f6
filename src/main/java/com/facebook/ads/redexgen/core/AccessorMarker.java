package com.facebook.ads.redexgen.core;

/**
 * Selects CacheRequestTask's public constructor; never created.
 */
public final class AccessorMarker {
    /**
     * Private and never called, so the type only ever appears as a null argument.
     */
    private AccessorMarker() {
    }
}
