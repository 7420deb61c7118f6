/*
 * Wraps an android.os.Handler bound to a given looper. It accepts only SafeRunnable, so every task
 * posted through it has its exceptions caught and logged.
 */
package com.facebook.ads.redexgen.core;

import android.os.Handler;
import android.os.Looper;

public final class HandlerWrapper {

    private Handler handler;

    public HandlerWrapper(Looper looper) {
        this.handler = new Handler(looper);
    }

    public final void post(SafeRunnable safeRunnable) {
        this.handler.post(safeRunnable);
    }

    /**
     * Removal matches by instance, so the same SafeRunnable that was posted must be passed.
     */
    public final void removeCallbacks(SafeRunnable safeRunnable) {
        this.handler.removeCallbacks(safeRunnable);
    }

    public final boolean postDelayed(SafeRunnable safeRunnable, long delayMillis) {
        // Returns false when the message could not be queued, for example when the looper is
        // quitting.
        return this.handler.postDelayed(safeRunnable, delayMillis);
    }
}
