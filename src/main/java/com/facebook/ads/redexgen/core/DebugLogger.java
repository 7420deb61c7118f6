package com.facebook.ads.redexgen.core;

import android.util.Log;

/**
 * The SDK's debug trace to logcat: silent until enable(), which setup calls for debug builds or
 * when a debugger is attached.
 */
public final class DebugLogger {
    /**
     * Volatile so enable() on any thread is seen by all; nothing turns it off again.
     */
    private static volatile boolean enabled;

    private DebugLogger() {
    }

    public static void enable() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(String tag, String event, String detail) {
        // Also kept for PeriodicLogFlusher, which sends the lines once started.
        PeriodicLogFlusher.log(tag, event, detail);
        // Only the logcat line depends on enable(); the flusher gets every line.
        if (enabled) {
            Log.d(tag, event + ' ' + detail);
        }
    }

    public static void log(String tag, String message) {
        // Unlike the three-argument form, this never reaches PeriodicLogFlusher.
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
