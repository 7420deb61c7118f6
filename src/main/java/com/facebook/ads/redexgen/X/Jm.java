package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.internal.api.BuildConfigApi;

import java.util.Collections;
import java.util.Map;
import java.util.TimeZone;

// The SDK-wide request extras: the device parameters of every ad request (getDeviceParams, from
// KZ) and the app and device facts as one JSON string (getAppFactsJson, from Jb). load reads them,
// again when asked to refresh; getLoadedDeviceParams is null until load has been called.
public final class Jm {
    private static final Jm A00 = new Jm();
    private volatile boolean A01;
    private volatile Map<String, String> A02 = Collections.emptyMap();
    private volatile String A03 = "";

    private Jm() {
    }

    public static Jm A00() {
        return A00;
    }

    @Nullable
    public static Map<String, String> A01() {
        return A00.A01 ? A00.A3T() : null;
    }

    public final Jm A02(Context context, boolean refresh) {
        if (refresh || !this.A01) {
            this.A02 = KZ.A01(context, TimeZone.getDefault().getID(),
                    BuildConfigApi.getVersionName(context), "Android");
            this.A03 = Jb.A03(context);
        }
        this.A01 = true;
        return this;
    }

    public final Map<String, String> A03(Context context) {
        return A02(context, false).A3T();
    }

    public final Map<String, String> A3T() {
        return this.A02;
    }

    public final String A3k() {
        return this.A03;
    }
}
