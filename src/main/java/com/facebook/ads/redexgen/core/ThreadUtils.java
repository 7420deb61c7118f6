package com.facebook.ads.redexgen.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /**
     * Runs at once on the main thread, else posts it there.
     */
    public static void execute(Runnable task) {
        // On the main thread the task runs before execute returns. On any other thread it runs
        // later, after execute has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
