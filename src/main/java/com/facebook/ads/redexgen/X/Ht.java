package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Builds Hw's downloader on its background thread.
 */
public final class Ht implements Callable<Hv> {
    private final Context A01;

    public Ht(Hw owner, Context context) {
        this.A01 = context;
    }

    @Override
    public final Hv call() {
        return new Hv(this.A01);
    }
}
