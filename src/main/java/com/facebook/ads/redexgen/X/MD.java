package com.facebook.ads.redexgen.X;

// Holds the rethrow flag that setup hands to BaseTask as well (K0.A0k()).
public final class MD {
    private static volatile boolean A01;

    private MD() {
    }

    public static void A00(boolean rethrow) {
        A01 = rethrow;
    }
}
