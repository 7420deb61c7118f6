/*
 * Merges the two parameter maps into a JSON payload, wraps the throwable in EventLogException and
 * logs it under LogConstants.code2101 with this class's simple name, all before the previous
 * handler runs.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.core.EventLogException;
import com.facebook.ads.redexgen.core.SdkEventLogger;
import com.facebook.ads.redexgen.core.LogConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// The crash handler that SdkInitializer installs: logs an uncaught throwable with the parameters of its CrashReportParams,
// then hands it on to the handler that was in place before.
public final class CrashReportingHandler implements Thread.UncaughtExceptionHandler {
    @Nullable
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final Context context;
    private final CrashReportParams reportParams;

    public CrashReportingHandler(@Nullable Thread.UncaughtExceptionHandler defaultHandler, Context context, CrashReportParams params) {
        this.defaultHandler = defaultHandler;
        this.context = context;
        this.reportParams = params;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // Copied into a HashMap because getContextParams may return an unmodifiable map such
            // as Collections.emptyMap(), which would reject putAll.
            Map<String, String> params = new HashMap<>(this.reportParams.getContextParams(this.context));
            Map<String, String> atHand = this.reportParams.getCachedParams();
            if (atHand != null) {
                // Cached values are added second, so on a duplicate key they replace the context
                // value.
                params.putAll(atHand);
            }
            EventLogException error = new EventLogException(throwable);
            error.setPayload(new JSONObject(params));
            SdkEventLogger.logEvent(this.context, CrashReportingHandler.class.getSimpleName(), LogConstants.code2101, error);
        } finally {
            // This runs even if logging throws, and that exception then propagates after the
            // previous handler returns. With no previous handler the throwable is only logged.
            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
