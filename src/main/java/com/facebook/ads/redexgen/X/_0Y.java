package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.PriorityThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// The single background thread on which loaded config is applied.
public final class _0Y {
    private static final Threads A00 = new Threads();

    private _0Y() {
    }

    public static Threads A00() {
        return A00;
    }

    public static final class Threads {
        private final Executor A00 = Executors.newSingleThreadExecutor(new PriorityThreadFactory());

        public final Executor A00() {
            return this.A00;
        }
    }
}
