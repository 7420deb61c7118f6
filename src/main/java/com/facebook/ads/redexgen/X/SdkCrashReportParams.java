package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.Map;

/**
 * Adapts RequestExtras and ContextCrashParams to CrashReportParams: getCachedParams may return null, while getContextParams needs a context.
 */
public final class SdkCrashReportParams implements CrashReportParams {
    /**
     * Has no state of its own, since each call forwards to a static helper, so one instance can be
     * shared.
     */
    @Override // com.facebook.ads.redexgen.X.CrashReportParams
    @Nullable
    public final Map<String, String> getCachedParams() {
        // May be null, as annotated, and needs no context.
        return RequestExtras.getLoadedDeviceParams();
    }

    @Override // com.facebook.ads.redexgen.X.CrashReportParams
    public final Map<String, String> getContextParams(Context context) {
        return ContextCrashParams.getParams(context);
    }
}
