/*
 * Supplies request parameters as a string map; PerformanceConfigLoaderFactory passes it on.
 */
package com.facebook.ads.redexgen.X;

import java.util.Map;

public interface RequestParamsSource {
    Map<String, String> getParams();
}
