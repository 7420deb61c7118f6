package com.facebook.ads.redexgen.X;

// Holds the rethrow flag that setup hands to BaseTask as well (SdkConfigFlags.shouldRethrow()).
public final class MJ {
    private static volatile boolean A00;

    private MJ() {
    }

    public static void A0A(boolean rethrow) {
        A00 = rethrow;
    }
}
