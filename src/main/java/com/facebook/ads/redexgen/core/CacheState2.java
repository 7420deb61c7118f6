package com.facebook.ads.redexgen.core;

/**
 * The caching mode an ad's page asks for, sent as an int.
 */
public enum CacheState2 {
    DEFAULT(0);

    private final int value;

    CacheState2(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * An unknown value is DEFAULT.
     */
    public static CacheState2 fromValue(int value) {
        for (CacheState2 state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return DEFAULT;
    }
}
