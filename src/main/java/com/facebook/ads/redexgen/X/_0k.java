package com.facebook.ads.redexgen.X;

/**
 * The configs that the SDK keeps in _0j stores; hasSecondaryConfig tells whether one comes with a secondary
 * config.
 */
public enum _0k {
    PREFETCH(false);

    private final boolean A00;

    _0k(boolean hasSecondary) {
        this.A00 = hasSecondary;
    }

    public final boolean A04() {
        return this.A00;
    }
}
