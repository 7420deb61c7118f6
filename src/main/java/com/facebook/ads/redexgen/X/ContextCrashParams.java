package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

// The crash report parameters read from the context (CrashReportParams.getContextParams): none, so the map is empty.
public final class ContextCrashParams {
    private ContextCrashParams() {
    }

    /**
     * The context is ignored. The returned map cannot be modified, so callers copy it before
     * adding entries.
     */
    public static Map<String, String> getParams(Context context) {
        return Collections.emptyMap();
    }
}
