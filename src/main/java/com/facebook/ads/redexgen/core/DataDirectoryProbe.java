/*
 * When run, it reads the application's data directory path from the host's context and stores it
 * on the host under data_dir. Any exception thrown by the lookup passes out of run.
 */
package com.facebook.ads.redexgen.core;

/**
 * Stores the app's data directory.
 */
public final class DataDirectoryProbe implements ThrowingRunnable {
    public final ProbeHost host;

    public DataDirectoryProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        this.host.putValue("data_dir", ProbeHost.getContext(this.host).getApplicationInfo().dataDir);
    }
}
