package com.facebook.ads.redexgen.X;

public final class Lq extends _27 {
    public final Lv A00;
    public final Lz A01;

    public Lq(Lv loader, Lz adResult) {
        this.A00 = loader;
        this.A01 = adResult;
    }

    @Override
    public final void A03() {
        // Hands the result to the loader's A0N when run.
        Lv.A0N(this.A00, this.A01);
    }
}
