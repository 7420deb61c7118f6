package com.facebook.ads.redexgen.X;

import java.util.Map;

/**
 * Supplies a parameter map and a boolean check; JY is one implementer.
 */
public interface JX {
    Map<String, String> A3U();

    boolean A41();
}
