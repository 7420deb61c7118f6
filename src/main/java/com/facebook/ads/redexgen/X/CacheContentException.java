package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ProxyException;

/**
 * A cached file is wrong: its length does not match the source's, or it does not decode.
 */
public final class CacheContentException extends ProxyException {
    /**
     * Used where there is no cause to attach, such as a bitmap that decodes to null.
     */
    public CacheContentException(String message) {
        super(message);
    }

    public CacheContentException(String message, Throwable cause) {
        super(message, cause);
    }
}
