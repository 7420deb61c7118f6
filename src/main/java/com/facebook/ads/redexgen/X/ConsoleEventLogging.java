package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.DebugLogger;

// Whether logged events are also written to the console: the same switch as the debug trace.
public final class ConsoleEventLogging {
    private ConsoleEventLogging() {
    }

    /**
     * Nothing is cached here, so each call asks DebugLogger again.
     */
    public static boolean isEnabled() {
        return DebugLogger.isEnabled();
    }
}
