package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.Map;

// The parameters a crash report carries: getCachedParams those at hand, getContextParams those read from the context.
public interface CrashReportParams {
    /**
     * Null means nothing is at hand. Entries here replace context entries that have the same key.
     */
    @Nullable
    Map<String, String> getCachedParams();

    /**
     * Must not return null, because CrashReportingHandler passes the result to the HashMap
     * constructor.
     */
    Map<String, String> getContextParams(Context context);
}
