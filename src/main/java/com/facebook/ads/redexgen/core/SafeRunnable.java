/*
 * Runs a wrapped Runnable and catches any Throwable it throws, including errors, logging it
 * through ErrorLogger. This keeps a failing task from escaping to the thread or looper that runs
 * it.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;

public final class SafeRunnable implements Runnable {

    private final Runnable runnable;

    public SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    @SuppressLint({"CatchGeneralException"})
    public final void run() {
        try {
            this.runnable.run();
        } catch (Throwable th) {
            ErrorLogger.logError(th);
        }
    }
}
