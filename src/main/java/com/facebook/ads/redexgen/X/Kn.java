package com.facebook.ads.redexgen.X;

public final class Kn implements _2d {
    public final Kt A00;

    public Kn(Kt kt) {
        this.A00 = kt;
    }

    @Override // com.facebook.ads.redexgen.X._2d
    public final void A5P(boolean z) {
        // The flag is always recorded but forwarded only when A0D is set and a listener exists.
        Kt.A08(this.A00).set(z);
        if (Kt.A07(this.A00).get() && Kt.A00(this.A00) != null) {
            Kt.A00(this.A00).A5y(z);
        }
    }
}
