package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.Map;

/**
 * Holds request settings and a context; each getParams call fetches fresh extras from Jm and lets
 * Lj build the map from it.
 */
public final class Jd implements Jc {
    public final Lj A01;
    public final Context A00;

    public Jd(Lj requestSettings, Context context) {
        this.A01 = requestSettings;
        this.A00 = context;
    }

    @Override // com.facebook.ads.redexgen.X.Jc
    public final Map<String, String> A3U() {
        Map<String, String> params = Jm.A00().A02(this.A00, true).A3T();
        return this.A01.A09(params);
    }
}
