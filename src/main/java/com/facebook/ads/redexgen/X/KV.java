package com.facebook.ads.redexgen.X;

/**
 * Actions that KW reports; getActionName is the name that the ad response lists for a tracker.
 */
public enum KV {
    A0D("ad_response");

    private final String A00;

    KV(String name) {
        this.A00 = name;
    }

    public final String A02() {
        return this.A00;
    }
}
