/*
 * A ThreadFactory that names threads from a table pattern, filled with a running count and the
 * current wall-clock milliseconds. It gives every thread it creates the same priority.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class PriorityThreadFactory implements ThreadFactory {
    private static byte[] encodedData;
    public final AtomicLong threadCount = new AtomicLong();
    /**
     * Captured on whichever thread constructs the factory, not on the thread that later calls
     * newThread.
     */
    private int priority = Thread.currentThread().getPriority();

    static {
        initEncodedData();
    }

    private final String nextThreadName() {
        // incrementAndGet makes the first name use count 1. The AtomicLong keeps counts distinct
        // under concurrent calls.
        return String.format(Locale.US, decryptString(0, 35, 38),
                Long.valueOf(this.threadCount.incrementAndGet()),
                Long.valueOf(System.currentTimeMillis()));
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // A null group places the thread in the creating thread's group, or the security
        // manager's. A stack size of 0 means the platform default.
        Thread thread = new Thread(null, runnable, nextThreadName(), 0L);
        thread.setPriority(this.priority);
        return thread;
    }

    private static String decryptString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedData, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 89);
        }
        return new String(bytes);
    }

    private static void initEncodedData() {
        encodedData = new byte[]{28, 16, 18, 81, 25, 30, 28, 26, 29, 16, 16, 20, 81, 30, 27, 12, 95, 11, 23, 13, 26, 30, 27, 82, 90, 27, 95, 90, 11, 57, 95, 90, 67, 11, 43};
    }
}
