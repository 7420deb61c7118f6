package com.facebook.ads.redexgen.X;

/**
 * A posted step whose work is runTask.
 */
public abstract class PostedTask implements Runnable {
    public abstract void runTask();

    /**
     * Final, so subclasses put their work in runTask only.
     */
    @Override
    public final void run() {
        runTask();
    }
}
