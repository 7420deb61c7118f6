package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import java.util.Arrays;

/**
 * Static holder that sends the store contents as one event and then clears the store.
 */
public final class PeriodicLogFlusher {
    private static byte[] encoded;
    @Nullable
    private static LogStore logStore = null;
    private static boolean enabled = false;

    static {
        initStrings();
    }

    private PeriodicLogFlusher() {
    }

    private static void initStrings() {
        encoded = new byte[]{-9, -6, 3, -8, -3, 2, -10, 7, 0};
    }

    /**
     * Does nothing until start has created a store. The dump goes out with severity 1 under code
     * 3401, and the store is reset as it is dumped.
     */
    public static void flushLogs() {
        String label;
        String dump;
        synchronized (PeriodicLogFlusher.class) {
            if (logStore == null) {
                return;
            }
            // Dumped and reset under the lock, so no line is added in between and lost.
            dump = logStore.dump();
            logStore.reset();
        }
        EventLogException eventLogException = new EventLogException(dump);
        eventLogException.setSeverity(1);
        label = decode(0, 9, 86);
        SdkEventLogger.logEventWithAppContext(label, 3401, eventLogException);
    }

    /**
     * Adds one line to the store; does nothing until start has created one.
     */
    public static synchronized void log(String category, String name, String detail) {
        if (logStore != null) {
            logStore.add(category, name, detail);
        }
    }

    /**
     * A zero or negative interval leaves flushing off, with no store and no thread. Each positive
     * call replaces the store and starts a further thread.
     */
    public static synchronized void start(long logFlushIntervalMillis) {
        if (logFlushIntervalMillis > 0) {
            logStore = new InMemoryLogStore();
            new FlushThread(logFlushIntervalMillis);
        }
    }

    // Decodes a slice of the obfuscated string table.
    private static String decode(int offset, int length, int key) {
        String decoded;
        byte[] copyOfRange = Arrays.copyOfRange(encoded, offset, offset + length);
        for (int index = 0; index < copyOfRange.length; index++) {
            copyOfRange[index] = (byte) ((copyOfRange[index] - key) - 63);
        }
        decoded = new String(copyOfRange);
        return decoded;
    }
}
