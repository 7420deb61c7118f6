/*
 * A background thread that waits for its owner's DelayTimer to expire and then runs the owner's
 * task once, unless it is closed first. On every way out it restarts the timer for a full delay
 * and clears the owner's thread slot under the owner's monitor, so a new thread can be started
 * later. Locks are taken in owner-then-this order.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;

public final class TimerThread extends Thread implements Closeable {
    public final DelayedRunnable owner;
    private boolean closed = false;

    public TimerThread(DelayedRunnable delayedRunnable) {
        this.owner = delayedRunnable;
        // The thread starts running as soon as it is constructed.
        start();
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        synchronized (this) {
            this.closed = true;
            // Resetting makes the timer expired and wakes awaitExpiry, so run reaches the closed
            // check promptly.
            DelayedRunnable.timerOf(this.owner).reset();
        }
        try {
            // The join runs outside this monitor because run needs the monitor to read closed. An
            // interrupt during the wait is rethrown as InterruptedIOException.
            join();
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        }
    }

    @SuppressLint({"CatchGeneralException"})
    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        waiting:
        {
            try {
                boolean expired;
                do {
                    DelayedRunnable.timerOf(this.owner).awaitExpiry();
                    boolean isClosed;
                    synchronized (this.owner) {
                        // The closed flag and expiry are read together under both locks. A closed
                        // thread leaves without running the task, and one that woke before expiry
                        // waits again.
                        synchronized (this) {
                            isClosed = this.closed;
                            expired = DelayedRunnable.timerOf(this.owner).isExpired();
                        }
                    }
                    if (isClosed) {
                        break waiting;
                    }
                } while (!expired);
                DelayedRunnable.taskOf(this.owner).run();
            } catch (Exception e) {
                synchronized (this.owner) {
                    DelayedRunnable.timerOf(this.owner).restart();
                    DelayedRunnable.setThreadOf(this.owner, null);
                    return;
                }
            } catch (Throwable error) {
                synchronized (this.owner) {
                    DelayedRunnable.timerOf(this.owner).restart();
                    DelayedRunnable.setThreadOf(this.owner, null);
                }
                throw error;
            }
        }
        synchronized (this.owner) {
            DelayedRunnable.timerOf(this.owner).restart();
            DelayedRunnable.setThreadOf(this.owner, null);
        }
    }
}
