/*
 * A ThreadFactory that names each thread by formatting the stored prefix and a per-factory counter
 * into a pattern from the byte table. The counter starts at 1. getAndIncrement hands each call a
 * distinct number even under concurrent calls, so the first thread gets 1, the second 2, and so
 * on. The ThreadPolicy passed in is kept in a public field.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    private static byte[] encodedData;
    public final ThreadPolicy parent;
    public final String threadNamePrefix;
    private final AtomicInteger threadCount;

    static {
        initEncodedData();
    }

    public NamedThreadFactory(ThreadPolicy threadPolicy, String prefix) {
        this.parent = threadPolicy;
        this.threadNamePrefix = prefix;
        this.threadCount = new AtomicInteger(1);
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, String.format(Locale.US, decryptString(0, 10, 92), this.threadNamePrefix, Integer.valueOf(this.threadCount.getAndIncrement())));
    }

    private static String decryptString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedData, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 81);
        }
        return new String(bytes);
    }

    private static void initEncodedData() {
        encodedData = new byte[]{75, 76, 67, 55, 40, 126, 45, 46, 40, 105};
    }
}
