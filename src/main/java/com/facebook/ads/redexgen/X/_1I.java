package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ProxyException;

/**
 * A cached file is wrong: its length does not match the source's, or it does not decode.
 */
public final class _1I extends ProxyException {
    public _1I(String message) {
        super(message);
    }

    public _1I(String message, Throwable cause) {
        super(message, cause);
    }
}
