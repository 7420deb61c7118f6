package com.facebook.ads.redexgen.X;

import java.util.Locale;

// Memory use of the process, for load events.
public final class MemoryUsage {
    private MemoryUsage() {
    }

    public static String describe() {
        Runtime runtime = Runtime.getRuntime();
        // Used heap over maximum heap, in bytes. Locale.US keeps the digits ASCII: for example
        // "1048576/268435456".
        return String.format(Locale.US, "%d/%d", runtime.totalMemory() - runtime.freeMemory(), runtime.maxMemory());
    }
}
