package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.Map;

/**
 * Holds request settings and a context; each getParams call fetches fresh extras from RequestExtras and lets
 * AdRequestSettings build the map from it.
 */
public final class ConfigRequestParams implements RequestParamsSource {
    public final AdRequestSettings requestSettings;
    public final Context context;

    public ConfigRequestParams(AdRequestSettings requestSettings, Context context) {
        this.requestSettings = requestSettings;
        this.context = context;
    }

    @Override // com.facebook.ads.redexgen.X.RequestParamsSource
    public final Map<String, String> getParams() {
        // Runs on every call, so nothing is cached between calls and each map reflects the current
        // extras.
        Map<String, String> params = RequestExtras.getInstance().load(this.context, true).getDeviceParams();
        return this.requestSettings.buildParams(params);
    }
}
