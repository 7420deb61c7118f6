/*
 * Background thread that calls PeriodicLogFlusher.flushLogs once every intervalMillis for as long
 * as the process lives.
 */
package com.facebook.ads.redexgen.core;

public final class FlushThread extends Thread {
    private final long intervalMillis;

    public FlushThread(long flushIntervalMillis) {
        this.intervalMillis = flushIntervalMillis;
        // The thread starts itself, so constructing one is all a caller does.
        start();
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        while (true) {
            try {
                Thread.sleep(this.intervalMillis);
            } catch (InterruptedException e) {
            }
            // An interrupt only ends the sleep early; the flush still runs and the loop continues,
            // with no exit.
            PeriodicLogFlusher.flushLogs();
        }
    }
}
