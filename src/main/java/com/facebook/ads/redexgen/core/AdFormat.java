package com.facebook.ads.redexgen.core;

/**
 * The format an ad request is made for.
 */
public enum AdFormat {
    /**
     * Sole constant; adding one widens what an AdLoadRequest can carry.
     */
    REWARDED_VIDEO
}
