/*
 * One method returns a string header map, given one boolean flag.
 */
package com.facebook.ads.redexgen.X;

import java.util.Map;

public interface RequestHeaderSource {
    Map<String, String> getHeaders(boolean useSystemUserAgent);
}
