package com.facebook.ads.redexgen.X;

import java.util.Locale;

// Wall-clock time and its text forms for request and event parameters.
public final class ON {
    private ON() {
    }

    public static long A00() {
        return System.currentTimeMillis();
    }

    // Milliseconds
    public static String A04(long millis) {
        return String.valueOf(millis);
    }

    // Seconds with a millisecond fraction
    public static String A05(long millis) {
        return String.format(Locale.US, "%.3f", millis / 1000.0);
    }

    // Whole seconds
    public static String A06(long millis) {
        return String.valueOf(millis / 1000);
    }
}
