package com.facebook.ads.redexgen.core;

/**
 * A cache source or cache file failed.
 */
public class ProxyException extends Exception {
    public ProxyException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause in stack traces.
     */
    public ProxyException(String message, Throwable cause) {
        super(message, cause);
    }
}
