/*
 * When run, stores the targetSdkVersion from the host context's ApplicationInfo under
 * "target_sdk"; any exception is thrown to the caller.
 */
package com.facebook.ads.redexgen.core;

/**
 * Stores the app's target SDK level.
 */
public final class TargetSdkProbe implements ThrowingRunnable {
    public final ProbeHost host;

    public TargetSdkProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        this.host.putValue("target_sdk", ProbeHost.getContext(this.host).getApplicationInfo().targetSdkVersion);
    }
}
