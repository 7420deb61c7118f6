package com.facebook.ads.redexgen.X;

public final class Lr extends _27 {
    public final Lv A01;

    public final LP A00;

    public Lr(Lv loader, LP adError) {
        this.A01 = loader;
        this.A00 = adError;
    }


    @Override
    public final void A03() {
        // Hands the error to the loader's A0M when run.
        Lv.A0M(this.A01, this.A00);
    }
}
