package com.facebook.ads.redexgen.X;

public final class _9u extends _2M {

    public final _9z A00;

    public final LP A01;

    public _9u(_9z holder, LP adError) {
        this.A00 = holder;
        this.A01 = adError;
    }

    @Override
    public final void A01() {
        // The error is delivered only when a listener is set, after conversion by LP.A00.
        if (_9z.A01(this.A00).A05() != null) {
            _9z.A01(this.A00).A05().onError(_9z.A01(this.A00).A06(), LP.A00(this.A01));
        }
    }
}
