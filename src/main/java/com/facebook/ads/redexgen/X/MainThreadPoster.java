/*
 * Queues runnables on the main looper through one static Handler, so each one runs later on the
 * main thread.
 */
package com.facebook.ads.redexgen.X;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts to the main thread.
 */
public final class MainThreadPoster {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
