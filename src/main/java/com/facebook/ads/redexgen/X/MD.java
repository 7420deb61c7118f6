package com.facebook.ads.redexgen.X;

// Holds the rethrow flag that setup hands to BaseTask as well (SdkConfigFlags.shouldRethrow()).
public final class MD {
    /**
     * Volatile, so a value set on one thread is seen by readers on other threads.
     */
    private static volatile boolean shouldRethrow;

    private MD() {
    }

    public static void setRethrow(boolean rethrow) {
        shouldRethrow = rethrow;
    }
}
