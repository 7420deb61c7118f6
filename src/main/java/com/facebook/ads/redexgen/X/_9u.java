package com.facebook.ads.redexgen.X;

public final class _9u extends _2M {

    public final _9z A00;

    public final InternalAdError A01;

    public _9u(_9z holder, InternalAdError adError) {
        this.A00 = holder;
        this.A01 = adError;
    }

    @Override
    public final void A01() {
        // The error is delivered only when a listener is set, after conversion by InternalAdError.errorType.
        if (_9z.A01(this.A00).A05() != null) {
            _9z.A01(this.A00).A05().onError(_9z.A01(this.A00).A06(), InternalAdError.toAdError(this.A01));
        }
    }
}
