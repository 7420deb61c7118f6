package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.redexgen.core.ConfigLoader;

import java.util.concurrent.Callable;

public final class Hx implements Callable {
    public final ConfigLoader A02;
    public final Context A01;
    public final int A00;

    public Hx(ConfigLoader configLoader, Context context, int timeoutMs) {
        this.A02 = configLoader;
        this.A01 = context;
        this.A00 = timeoutMs;
    }

    private final Hy A00() {
        return new Hy(this.A01, this.A00);
    }

    @Override
    public final Object call() throws Exception {
        // Each call builds a new Hy from the stored context and timeout.
        return A00();
    }
}
