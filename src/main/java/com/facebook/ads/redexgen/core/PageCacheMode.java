package com.facebook.ads.redexgen.core;

/**
 * The caching mode an ad's page asks for, sent as an int.
 */
public enum PageCacheMode {
    DEFAULT(0);

    private final int value;

    PageCacheMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * An unknown value is DEFAULT.
     */
    public static PageCacheMode fromValue(int value) {
        // Linear scan over the constants. Any value other than 0 falls back to DEFAULT, so this
        // never returns null.
        for (PageCacheMode state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return DEFAULT;
    }
}
