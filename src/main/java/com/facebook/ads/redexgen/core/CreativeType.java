package com.facebook.ads.redexgen.core;

/**
 * What an ad bundle shows: an inline page, a carousel of entries, or one video, image or text ad.
 */
public enum CreativeType {
    INLINE,
    CAROUSEL,
    VIDEO,
    IMAGE,
    TEXT
}
