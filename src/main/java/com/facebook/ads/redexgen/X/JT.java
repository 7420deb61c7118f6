package com.facebook.ads.redexgen.X;

import java.util.Map;

/**
 * Supplies a string-to-string parameter map; the boolean is handed through to the implementation.
 */
public interface JT {
    Map<String, String> A3A(boolean useSystemUserAgent);
}
