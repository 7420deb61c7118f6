package com.facebook.ads.redexgen.X;

// Status of a parsed ad response: A02 success, A03 server error, A04 anything else.
public enum AdResponseStatus {
    /**
     * Declaration order fixes each ordinal(), so reordering changes any ordinal compared or
     * stored.
     */
    A02,
    A03,
    A04
}
