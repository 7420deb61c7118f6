package com.facebook.ads.redexgen.X;

import java.util.Locale;

// Wall-clock time and its text forms for request and event parameters.
public final class WallClock {
    private WallClock() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    // Milliseconds
    public static String formatMillis(long millis) {
        return String.valueOf(millis);
    }

    // Seconds with a millisecond fraction
    public static String formatSeconds(long millis) {
        // Locale.US keeps the decimal separator a '.'. For example, 1234 ms gives "1.234".
        return String.format(Locale.US, "%.3f", millis / 1000.0);
    }

    // Whole seconds
    public static String formatWholeSeconds(long millis) {
        // Integer division truncates: 1999 ms gives "1".
        return String.valueOf(millis / 1000);
    }
}
