package com.facebook.ads.redexgen.X;

import java.util.Map;

/**
 * Supplies a parameter map and a boolean check; SdkEventLogSource is one implementer.
 */
public interface EventLogSource {
    Map<String, String> getParams();

    /**
     * Each implementer decides when this returns true.
     */
    boolean isConsoleLoggingEnabled();
}
