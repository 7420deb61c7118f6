package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ProxyException;

/**
 * Reading the source or writing the cache file failed.
 */
public final class _1N extends ProxyException {
    public _1N(String message, Throwable cause) {
        super(message, cause);
    }
}
