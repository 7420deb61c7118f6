package com.facebook.ads.redexgen.X;

// Ad template of a request; getValue() is the value sent with it, LS.A00 gives its placement.
public enum LV {
    A04(1),
    A05(2),
    A06(3),
    A07(4),
    A08(5),
    A09(6);

    private final int A00;

    LV(int value) {
        this.A00 = value;
    }

    public final int A03() {
        return this.A00;
    }
}
