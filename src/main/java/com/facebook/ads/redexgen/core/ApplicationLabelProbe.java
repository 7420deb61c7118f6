/*
 * Reads the app's label through the host's package manager and stores it as text under
 * "app_label".
 */
package com.facebook.ads.redexgen.core;

/**
 * Stores the app's label.
 */
public final class ApplicationLabelProbe implements ThrowingRunnable {
    public final ProbeHost host;

    public ApplicationLabelProbe(final ProbeHost host) {
        this.host = host;
    }

    /**
     * Any failure in the lookup leaves run uncaught, which its throws clause allows.
     */
    @Override
    public final void run() throws Throwable {
        this.host.putValue("app_label", ProbeHost.getPackageManager(this.host).getApplicationLabel(ProbeHost.getContext(this.host).getApplicationInfo()).toString());
    }
}
