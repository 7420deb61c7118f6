package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// The SDK's background executors: serialExecutor runs one task at a time, parallelExecutor runs
// tasks in parallel
public final class O3 {
    public static final ThreadPoolExecutor A05 =
            new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    public static final ThreadPoolExecutor A07 = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    private O3() {
    }

    // Called once at the end of setup: starts serialExecutor's thread so the first task does not
    // wait for it.
    public static void A05(Context context) {
        A05.prestartAllCoreThreads();
    }
}
