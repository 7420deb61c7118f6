package com.facebook.ads.redexgen.X;

// Holds the rethrow flag that setup hands to BaseTask as well (SdkConfigFlags.shouldRethrow()).
public final class MD {
    private static volatile boolean A01;

    private MD() {
    }

    public static void A00(boolean rethrow) {
        A01 = rethrow;
    }
}
