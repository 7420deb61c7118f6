package com.facebook.ads.redexgen.X;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

// Runs work on the main thread: post takes a runnable, and executor does the same as an Executor.
public final class MainThreadExecutor {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Tasks run in the order they were posted, queued behind the current main-thread message even
     * when posted from the main thread.
     */
    public static final Executor executor = MainThreadExecutor::post;

    private MainThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
