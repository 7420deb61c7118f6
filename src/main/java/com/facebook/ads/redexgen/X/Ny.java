package com.facebook.ads.redexgen.X;

// Size of the ad asked for, in dp.
public final class Ny {
    private final int A00;
    private final int A01;

    public Ny(int width, int height) {
        this.A01 = width;
        this.A00 = height;
    }

    public final int A00() {
        return this.A00;
    }

    public final int A01() {
        return this.A01;
    }
}
