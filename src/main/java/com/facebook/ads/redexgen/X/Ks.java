package com.facebook.ads.redexgen.X;

import java.lang.ref.WeakReference;

public final class Ks implements Kr {
    /**
     * Held weakly so the listener does not keep the L7 alive. Calls stop once it is collected.
     */
    private WeakReference<L7> A00;

    public Ks(L7 nativeAd) {
        this.A00 = new WeakReference<>(nativeAd);
    }

    @Override // com.facebook.ads.redexgen.X.Kr
    public final void A5y(boolean loaded) {
        if (this.A00.get() == null) {
            return;
        }
        this.A00.get().A1L(loaded, false);
    }
}
