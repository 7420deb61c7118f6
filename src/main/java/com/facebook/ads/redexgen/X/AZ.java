package com.facebook.ads.redexgen.X;

// Holds the K0.A08 flag that setup reads once.
public final class AZ {
    private static volatile boolean A00;

    private AZ() {
    }

    public static void A03(boolean value) {
        A00 = value;
    }
}
