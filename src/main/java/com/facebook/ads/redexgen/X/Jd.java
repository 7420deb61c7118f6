package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.Map;

/**
 * Holds request parameters and a context; each A3U call fetches fresh extras from Jm and lets Lj
 * build the map from it.
 */
public final class Jd implements Jc {
    public final Lj A01;
    public final Context A00;

    public Jd(Lj requestParams, Context context) {
        this.A01 = requestParams;
        this.A00 = context;
    }

    @Override // com.facebook.ads.redexgen.X.Jc
    public final Map<String, String> A3U() {
        Map<String, String> params = Jm.A00().A02(this.A00, true).A3T();
        Lj requestParams = this.A01;
        return requestParams.A09(params);
    }
}
