package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.core.EventLogException;
import com.facebook.ads.redexgen.core.EventLogger7;
import com.facebook.ads.redexgen.core.LogConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// The crash handler that JS installs: logs an uncaught throwable with the parameters of its IW,
// then hands it on to the handler that was in place before.
public final class IX implements Thread.UncaughtExceptionHandler {
    @Nullable
    private final Thread.UncaughtExceptionHandler A00;
    private final Context A01;
    private final IW A02;

    public IX(@Nullable Thread.UncaughtExceptionHandler defaultHandler, Context context, IW params) {
        this.A00 = defaultHandler;
        this.A01 = context;
        this.A02 = params;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            Map<String, String> params = new HashMap<>(this.A02.A3i(this.A01));
            Map<String, String> atHand = this.A02.A3I();
            if (atHand != null) {
                params.putAll(atHand);
            }
            EventLogException error = new EventLogException(throwable);
            error.setPayload(new JSONObject(params));
            EventLogger7.logEvent(this.A01, IX.class.getSimpleName(), LogConstants.code2101, error);
        } finally {
            if (this.A00 != null) {
                this.A00.uncaughtException(thread, throwable);
            }
        }
    }
}
