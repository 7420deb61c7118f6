package com.facebook.ads.redexgen.core;

/**
 * Keeps the resources of an ItemSource cached; it works from its own listener, so callers only
 * hold it.
 */
public interface Prefetcher {
}
