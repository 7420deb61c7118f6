package com.facebook.ads.redexgen.core;

/**
 * A Runnable whose work goes in runTask(). run() catches whatever runTask() throws; the throwable
 * goes to ErrorLogger, or is rethrown once setRethrow(true) has been called.
 */
public abstract class BaseTask implements Runnable {
    private static volatile boolean rethrow;

    public static void setRethrow(boolean value) {
        rethrow = value;
    }

    public abstract void runTask();

    @Override
    public final void run() {
        try {
            runTask();
        } catch (Throwable t) {
            if (rethrow) {
                // Wrapped so any throwable can leave run(); the original is the cause.
                throw new RuntimeException(t);
            }
            ErrorLogger.logError(t);
        }
    }
}
