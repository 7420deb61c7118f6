package com.facebook.ads.redexgen.X;

public final class Kn implements _2d {
    public final Kt A00;

    public Kn(Kt videoRenderer) {
        this.A00 = videoRenderer;
    }

    @Override // com.facebook.ads.redexgen.X._2d
    public final void A5P(boolean loaded) {
        // The flag is always recorded but forwarded only when viewImplInflated is set and a listener exists.
        Kt.A08(this.A00).set(loaded);
        if (Kt.A07(this.A00).get() && Kt.A00(this.A00) != null) {
            Kt.A00(this.A00).A5y(loaded);
        }
    }
}
