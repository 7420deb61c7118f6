package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ProxyException;

/**
 * Reading the source or writing the cache file failed.
 */
public final class CacheIoException extends ProxyException {
    /**
     * A cause is always passed. CacheFile passes null when a rename fails.
     */
    public CacheIoException(String message, Throwable cause) {
        super(message, cause);
    }
}
