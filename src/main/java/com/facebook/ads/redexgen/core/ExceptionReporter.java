/*
 * Turns a thrown exception into an error report for its own JsonErrorSink, which getReporter also
 * exposes, so AdsRuntime uses one sink for both roles. Reporting is sampled against
 * SdkConfig.getSampleRate, and the stack trace is cut to 500 characters.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

public final class ExceptionReporter implements ExceptionListener {
    private final Context context;
    private final JsonErrorSink errorSink;

    public ExceptionReporter(Context context) {
        this.context = context;
        this.errorSink = new JsonErrorSink(context);
    }

    public final JsonErrorSink getReporter() {
        return this.errorSink;
    }

    @Override // com.facebook.ads.redexgen.core.ExceptionListener
    @SuppressLint({"BadMethodUse-java.lang.String.length"})
    public final void onException(Throwable throwable) {
        // Skipped when the configured rate is at or above the random draw.
        if (throwable != null && !(SdkConfig.getSampleRate(this.context) >= Math.random())) {
            StringWriter stringWriter = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stringWriter));
            String stackTrace = stringWriter.toString();
            // Example: a 1,200-character trace keeps characters 0 to 499; a shorter one passes
            // unchanged.
            if (stackTrace != null && stackTrace.length() > 500) {
                stackTrace = stackTrace.substring(0, 500);
            }
            // By position, message is null and the throwable's own message fills the location
            // parameter; properties is a fresh empty map.
            this.errorSink.submitError(LogEvent.ERROR_TYPE.getValue(), LogSource.ERROR_SOURCE.getValue(), new HashMap<>(), null, throwable.getMessage(), stackTrace, throwable.getClass().getSimpleName());
        }
    }
}
