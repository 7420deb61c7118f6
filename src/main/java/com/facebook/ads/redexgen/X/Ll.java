package com.facebook.ads.redexgen.X;

public final class Ll extends _27 {

    public final String A02;
    public final long A00;
    public final Lv A01;

    public Ll(Lv loader, String name, long delayMillis) {
        this.A01 = loader;
        this.A02 = name;
        this.A00 = delayMillis;
    }

    /**
     * Hands the name and delay to the loader's A0P when run.
     */
    @Override
    public final void A03() {
        Lv.A0P(A01, this.A02, this.A00);
    }
}
