package com.facebook.ads.redexgen.core;

/**
 * Something an ad holds that must be released with it.
 */
public interface AdDestroyable {
    /**
     * Implementers release here whatever they hold; the interface sets no rule on repeat calls.
     */
    void destroy();
}
