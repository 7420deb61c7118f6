package com.facebook.ads.redexgen.X;

public final class _9x extends _2M {

    public final _9z A00;

    public _9x(_9z holder) {
        this.A00 = holder;
    }

    @Override
    public final void A01() {
        if (_9z.A01(this.A00).A05() != null) {
            _9z.A01(this.A00).A05().onAdClicked(_9z.A01(this.A00).A06());
        }
    }
}
