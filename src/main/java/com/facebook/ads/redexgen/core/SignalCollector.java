package com.facebook.ads.redexgen.core;

/**
 * Produces one typed signal each time it is asked.
 */
public interface SignalCollector {
    /**
     * Called again at every collection. With COMPARE_VALUE set, a repeated value is dropped.
     */
    SignalResult collect();
}
