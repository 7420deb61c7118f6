/*
 * Reads the package name from the host's context and stores it on that host under the package_name
 * key whenever run is called.
 */
package com.facebook.ads.redexgen.core;

/**
 * Stores the app's package name.
 */
public final class PackageNameProbe implements ThrowingRunnable {
    public final ProbeHost host;

    public PackageNameProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        this.host.putValue("package_name", ProbeHost.getContext(this.host).getPackageName());
    }
}
