package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// The SDK's background executors: serialExecutor runs one task at a time, parallelExecutor runs
// tasks in parallel
public final class BackgroundExecutors {
    public static final ThreadPoolExecutor serialExecutor =
            new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    /**
     * A cached pool: threads grow without bound, and idle ones end after 60 seconds.
     */
    public static final ThreadPoolExecutor parallelExecutor = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    private BackgroundExecutors() {
    }

    // Called once at the end of setup: starts serialExecutor's thread so the first task does not
    // wait for it.
    public static void prestartSerialThread(Context context) {
        serialExecutor.prestartAllCoreThreads();
    }
}
