package com.facebook.ads.redexgen.core;

/**
 * Stores the name of the process the app runs in.
 */
public final class ProcessNameProbe implements ThrowingRunnable {
    public final ProbeHost host;

    public ProcessNameProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        // Takes ApplicationInfo.processName, the name declared for the application as a whole.
        this.host.putValue("process_name", ProbeHost.getContext(this.host).getApplicationInfo().processName);
    }
}
