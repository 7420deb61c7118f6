package com.facebook.ads.redexgen.X;

public final class _9v extends _2M {

    public final _9z A00;

    public _9v(_9z holder) {
        this.A00 = holder;
    }

    @Override
    public final void A01() {
        if (_9z.A01(this.A00).A05() != null) {
            _9z.A01(this.A00).A05().onAdLoaded(_9z.A01(this.A00).A06());
        }
    }
}
