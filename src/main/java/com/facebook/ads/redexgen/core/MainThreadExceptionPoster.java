package com.facebook.ads.redexgen.core;

/**
 * Posted to the main looper by SdkEventLogger when reportErrors is on: rethrows the error there.
 */
public final class MainThreadExceptionPoster implements Runnable {
    private final RuntimeException exception;

    public MainThreadExceptionPoster(RuntimeException exception) {
        this.exception = exception;
    }

    @Override
    public final void run() {
        // An exception thrown in a main-looper task reaches the thread's uncaught-exception
        // handler, which by default ends the app.
        throw this.exception;
    }
}
