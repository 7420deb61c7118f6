package com.facebook.ads.redexgen.X;

// Holds the SdkConfigFlags.A08 flag that setup reads once.
public final class AZ {
    /**
     * Volatile, so a value set on one thread is seen by readers on others.
     */
    private static volatile boolean enabled;

    private AZ() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
