package com.facebook.ads.redexgen.X;

import com.facebook.ads.NativeAd;
import com.facebook.ads.internal.api.MediaViewVideoRendererApi;

public final class Km implements Kk {
    public final MediaViewVideoRendererApi A00;
    public final Kt A01;

    public Km(Kt videoRenderer, MediaViewVideoRendererApi videoRendererApi) {
        this.A01 = videoRenderer;
        this.A00 = videoRendererApi;
    }

    @Override // com.facebook.ads.redexgen.X.Kk
    public final void A70() {
        // Starts muted. Kt.initialize calls this as its final step.
        this.A00.setVolume(0.0f);
    }

    @Override // com.facebook.ads.redexgen.X.Kk
    public final void A72(NativeAd nativeAd) {
        // Passes a null listener, so Kn never forwards its flag through this path.
        Kt.A0G(this.A01, L7.A0H(nativeAd.getInternalNativeAd()), null);
    }

    @Override // com.facebook.ads.redexgen.X.Kk
    public final void A7E() {
        Kt.A0F(this.A01);
    }
}
