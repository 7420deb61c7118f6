package com.facebook.ads.redexgen.core;

/**
 * Where a CacheState came from: the built-in default, or the stored preferences.
 */
public enum CacheMode {
    DEFAULT,
    /**
     * Values read back from the stored preferences, not the built-in ones.
     */
    PERSISTED
}
