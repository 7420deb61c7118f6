package com.facebook.ads.redexgen.X;

public final class Kj implements Ki {
    public final Kt A00;
    public Kj(Kt videoRenderer) {
        this.A00 = videoRenderer;
    }

    @Override
    public final void A6J() {
        // The flag is set even when no listener is registered.
        Kt.A07(A00).set(true);
        if (Kt.A00(A00) != null) {
            Kt.A00(A00)
                    .A5y(Kt.A08(A00).get());
        }
    }
}
