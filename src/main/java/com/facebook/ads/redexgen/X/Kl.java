package com.facebook.ads.redexgen.X;

import com.facebook.ads.NativeAd;
import com.facebook.ads.internal.api.MediaViewVideoRendererApi;

public final class Kl implements Kk {
    public final Kt A01;
    public final MediaViewVideoRendererApi A00;
    public Kl(Kt videoRenderer,
            MediaViewVideoRendererApi videoRendererApi) {
        this.A01 = videoRenderer;
        this.A00 = videoRendererApi;
    }

    @Override
    public final void A70() {
        // Sets the volume to 1f on every applyInitialVolume call.
        A00.setVolume(1f);
    }

    @Override
    public final void A72(NativeAd nativeAd) {
        // L7.A0H is called twice on the same internal ad: once passed directly and once wrapped in
        // Ks.
        Kt.A0G(A01,
                L7.A0H(nativeAd.getInternalNativeAd()),
                new Ks(L7.A0H(nativeAd
                        .getInternalNativeAd())));
    }

    @Override
    public final void A7E() {
        // Leaves all handling to Kt.
        Kt.A0F(A01);
    }
}
