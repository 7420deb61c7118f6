/*
 * Runs a task on a background TimerThread once its DelayTimer expires, with at most one thread
 * registered at a time. TimerThread reaches the timer, the task and the thread slot through the
 * static accessors, and it clears the slot when it finishes. close stops any running thread.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

public final class DelayedRunnable implements Closeable {
    private boolean closed;
    private final DelayTimer timer;
    private final Runnable task;
    @Nullable
    private TimerThread thread;

    public DelayedRunnable(long delay, Runnable runnable) {
        this.timer = new DelayTimer(delay);
        // Reset right away so the timer is already expired and the first thread runs the task
        // without waiting. The delay only applies after each run restarts the timer.
        this.timer.reset();
        this.task = runnable;
        this.closed = false;
    }

    public static DelayTimer timerOf(DelayedRunnable delayedRunnable) {
        return delayedRunnable.timer;
    }

    public static TimerThread setThreadOf(DelayedRunnable delayedRunnable, TimerThread timerThread) {
        delayedRunnable.thread = timerThread;
        return timerThread;
    }

    public static Runnable taskOf(DelayedRunnable delayedRunnable) {
        return delayedRunnable.task;
    }

    public final DelayTimer getTimer() {
        return this.timer;
    }

    public final synchronized void runIfExpired() {
        if (this.timer.isExpired() && !this.closed) {
            startThread();
        }
    }

    public final synchronized void startThread() {
        // Checked under the same monitor that TimerThread takes to clear the slot, so a second
        // thread is not started while one is registered.
        if (this.thread == null && !this.closed) {
            this.thread = new TimerThread(this);
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        TimerThread timerThread;
        // The flag and the thread are read under the monitor, but the thread is closed outside it.
        // TimerThread.close joins the thread, whose run needs this monitor to finish, so joining
        // while holding it would deadlock.
        synchronized (this) {
            this.closed = true;
            timerThread = this.thread;
        }
        if (timerThread != null) {
            timerThread.close();
        }
    }
}
