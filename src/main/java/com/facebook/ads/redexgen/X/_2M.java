package com.facebook.ads.redexgen.X;

/**
 * A posted step whose work is runTask.
 */
public abstract class _2M implements Runnable {
    public abstract void A01();

    @Override
    public final void run() {
        A01();
    }
}
