package com.facebook.ads.redexgen.X;

/**
 * Settings of the disk cache: download attempts, the source timeout, debug messages, and whether
 * downloaded images are re-encoded and decoded scaled.
 */
public final class _11 {
    private final int A00;
    private final int A01;
    private final boolean A02;
    private final boolean A03;
    private final boolean A04;

    public _11(int attempts, int timeoutMs, boolean debug, boolean reencode, boolean scale) {
        this.A00 = attempts;
        this.A01 = timeoutMs;
        this.A02 = debug;
        this.A03 = reencode;
        this.A04 = scale;
    }

    public final int A00() {
        return this.A00;
    }

    public final int A01() {
        return this.A01;
    }

    public final boolean A02() {
        return this.A02;
    }

    public final boolean A03() {
        return this.A03;
    }

    public final boolean A04() {
        return this.A04;
    }
}
