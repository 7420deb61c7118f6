package com.facebook.ads.redexgen.X;

/**
 * Only A5n acts, by forwarding to L7.A0I(...).onAdClicked(). Errors and the other events are ignored.
 */
public final class Kv implements _2X {
    public final Kw A00;

    public Kv(Kw controllerListener) {
        this.A00 = controllerListener;
    }

    @Override // com.facebook.ads.redexgen.X._2X
    public final void A5r(_29 adViewContainer, LP adError) {
    }

    @Override // com.facebook.ads.redexgen.X._2X
    public final void A5n(_29 adViewContainer) {
        if (L7.A0I(this.A00.A00) == null) {
            return;
        }
        L7.A0I(this.A00.A00).A4j();
    }

    @Override // com.facebook.ads.redexgen.X._2X
    public final void A5o(_29 adViewContainer) {
    }

    @Override // com.facebook.ads.redexgen.X._2X
    public final void A5p(_29 adViewContainer) {
    }
}
