package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.internal.api.BuildConfigApi;

import java.util.Collections;
import java.util.Map;
import java.util.TimeZone;

// The SDK-wide request extras: the device parameters of every ad request (getDeviceParams, from
// DeviceRequestParams) and the app and device facts as one JSON string (getAppFactsJson, from AppDeviceFacts). load reads them,
// again when asked to refresh; getLoadedDeviceParams is null until load has been called.
public final class RequestExtras {
    private static final RequestExtras instance = new RequestExtras();
    /**
     * Written after both fields, so a thread that sees true also sees the values this load wrote.
     */
    private volatile boolean loaded;
    private volatile Map<String, String> deviceParams = Collections.emptyMap();
    /**
     * Stays empty until load has run once.
     */
    private volatile String appFactsJson = "";

    private RequestExtras() {
    }

    public static RequestExtras getInstance() {
        return instance;
    }

    @Nullable
    public static Map<String, String> getLoadedDeviceParams() {
        return instance.loaded ? instance.getDeviceParams() : null;
    }

    public final RequestExtras load(Context context, boolean refresh) {
        // Without refresh, a later load keeps the stored values and ignores its context.
        if (refresh || !this.loaded) {
            this.deviceParams = DeviceRequestParams.build(context, TimeZone.getDefault().getID(),
                    BuildConfigApi.getVersionName(context), "Android");
            this.appFactsJson = AppDeviceFacts.toJson(context);
        }
        this.loaded = true;
        return this;
    }

    public final Map<String, String> loadDeviceParams(Context context) {
        return load(context, false).getDeviceParams();
    }

    public final Map<String, String> getDeviceParams() {
        return this.deviceParams;
    }

    public final String getAppFactsJson() {
        return this.appFactsJson;
    }
}
