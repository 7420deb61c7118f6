/*
 * Holds one process-wide Threads, built when the class loads; its executor runs submitted tasks
 * one at a time, in order, on threads from PriorityThreadFactory.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.PriorityThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// The single background thread on which loaded config is applied.
public final class ConfigThread {
    private static final Threads instance = new Threads();

    private ConfigThread() {
    }

    public static Threads getInstance() {
        return instance;
    }

    public static final class Threads {
        /**
         * A single-thread executor, so one long task delays all later ones.
         */
        private final Executor executor = Executors.newSingleThreadExecutor(new PriorityThreadFactory());

        public final Executor getExecutor() {
            return this.executor;
        }
    }
}
