package com.facebook.ads.redexgen.X;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

// Runs work on the main thread: post takes a runnable, and executor does the same as an Executor.
public final class OQ {
    private static final Handler A02 = new Handler(Looper.getMainLooper());
    public static final Executor A01 = OQ::A00;

    private OQ() {
    }

    public static void A00(Runnable runnable) {
        A02.post(runnable);
    }
}
