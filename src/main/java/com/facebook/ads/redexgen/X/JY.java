package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.Map;

/**
 * Keeps a context and forwards both calls: the map to Jm, the boolean to NS.A04().
 */
public final class JY implements JX {
    private final Context A00;

    public JY(Context context) {
        this.A00 = context;
    }

    @Override // com.facebook.ads.redexgen.X.JX
    public final Map<String, String> A3U() {
        return Jm.A00().A03(this.A00);
    }

    @Override // com.facebook.ads.redexgen.X.JX
    public final boolean A41() {
        return NS.A04();
    }
}
