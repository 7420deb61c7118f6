/*
 * When run, it records on the host, under debuggable, a boolean read from the application's flags.
 */
package com.facebook.ads.redexgen.core;

import android.content.pm.ApplicationInfo;

/**
 * Stores whether the app is built debuggable.
 */
public final class DebuggableProbe implements ThrowingRunnable {
    public final ProbeHost host;

    public DebuggableProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        ApplicationInfo appInfo = ProbeHost.getContext(this.host).getApplicationInfo();
        // FLAG_DEBUGGABLE is a single bit of the flags mask. Masking it and comparing with zero
        // gives true exactly when the app is marked debuggable.
        this.host.putValue("debuggable", (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
