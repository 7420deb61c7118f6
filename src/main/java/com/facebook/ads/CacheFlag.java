package com.facebook.ads;

/**
 * Which optional assets an ad caches before it reports itself loaded.
 */
public enum CacheFlag {
    /**
     * Video is the only optional asset that can be asked for.
     */
    VIDEO
}
