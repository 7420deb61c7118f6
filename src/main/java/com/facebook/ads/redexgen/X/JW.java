package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.Map;

/**
 * Adapts Jm and Jg to CrashReportParams: A3I may return null, while A3i needs a context.
 */
public final class JW implements CrashReportParams {
    @Override // com.facebook.ads.redexgen.X.IW
    @Nullable
    public final Map<String, String> getCachedParams() {
        return Jm.A01();
    }

    @Override // com.facebook.ads.redexgen.X.IW
    public final Map<String, String> getContextParams(Context context) {
        return Jg.A01(context);
    }
}
