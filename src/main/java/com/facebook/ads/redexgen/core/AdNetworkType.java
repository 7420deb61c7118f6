package com.facebook.ads.redexgen.core;

/**
 * The network that serves an ad request.
 */
public enum AdNetworkType {
    /**
     * Sole constant, so it is the only non-null network an AdLoadRequest can carry.
     */
    FACEBOOK
}
