/*
 * Keeps a deadline measured with System.nanoTime that threads can wait on until it passes. The
 * constructor sets the deadline delay nanoseconds ahead. restart pushes it a full delay ahead
 * again. reset pulls it to now and wakes every waiter, so awaitExpiry returns. All state is read
 * and written under the instance monitor.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;
import java.util.Locale;

public final class DelayTimer {
    private static byte[] encodedData;
    private long deadlineNanos;
    private long delayNanos;

    static {
        initEncodedData();
    }

    public DelayTimer(long delay) {
        // A negative delay is rejected. The message is a format string from the byte table, filled
        // with the delay.
        if (delay < 0) {
            throw new IllegalArgumentException(String.format(Locale.US, decryptString(0, 47, 58), Long.valueOf(delay)));
        }
        this.deadlineNanos = System.nanoTime() + delay;
        this.delayNanos = delay;
    }

    public final synchronized void reset() {
        this.deadlineNanos = System.nanoTime();
        notifyAll();
    }

    public final synchronized void restart() {
        this.deadlineNanos = System.nanoTime() + this.delayNanos;
    }

    public final synchronized void awaitExpiry() throws InterruptedException {
        long min;
        // Loops because wait can return on timeout, on notify or spuriously, and the deadline may
        // have moved in the meantime.
        while (!isExpired()) {
            // Clamped to at least 1 ns, because wait(0, 0) would block until notified instead of
            // timing out. For example, 2,500,000 ns remaining becomes wait(2, 500000).
            min = Math.max(this.deadlineNanos - System.nanoTime(), 1L);
            wait(min / 1000000, (int) (min % 1000000));
        }
    }

    public final synchronized boolean isExpired() {
        return System.nanoTime() >= this.deadlineNanos;
    }

    private static String decryptString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedData, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 101);
        }
        return new String(bytes);
    }

    private static void initEncodedData() {
        encodedData = new byte[]{22, 49, 41, 62, 51, 54, 59, 127, 49, 42, 50, 61, 58, 45, 127, 48, 57, 127, 49, 62, 49, 48, 44, 58, 60, 48, 49, 59, 44, 127, 57, 48, 45, 127, 43, 55, 58, 127, 43, 54, 50, 58, 45, 101, 127, 122, 59};
    }
}
