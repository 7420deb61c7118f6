package com.facebook.ads.redexgen.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The one background executor of the touch and sensor start-up: a single thread, named by
 * NamedThreadFactory, that runs the tasks in the order they are given.
 */
public final class ThreadPolicy {
    /**
     * A single thread means tasks never overlap, and one slow task delays every task after it.
     */
    public static final Executor EXECUTOR =
            Executors.newSingleThreadExecutor(new NamedThreadFactory(new ThreadPolicy(), ThreadPolicy.class.getSimpleName()));

    private ThreadPolicy() {
    }
}
