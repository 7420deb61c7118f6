package com.facebook.ads.redexgen.X;

public final class Kz implements Ky {
    public final L7 A00;

    public Kz(L7 nativeAd) {
        this.A00 = nativeAd;
    }

    @Override // com.facebook.ads.redexgen.X.Ky
    public final void A6N(int index) {
        // Ignored while the adapter is null, for example after Kx.onCacheError has cleared it.
        if (this.A00.A0U == null) {
            return;
        }
        this.A00.A0U.A0V(index);
    }
}
