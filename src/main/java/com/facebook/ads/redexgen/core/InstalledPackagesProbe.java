/*
 * Calls getInstalledPackages with flags 0 on the host's package manager and stores the size of
 * that list under installed_packages when run.
 */
package com.facebook.ads.redexgen.core;

/**
 * Stores how many packages the package manager lists.
 */
public final class InstalledPackagesProbe implements ThrowingRunnable {
    public final ProbeHost host;

    public InstalledPackagesProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        this.host.putValue("installed_packages", ProbeHost.getPackageManager(this.host).getInstalledPackages(0).size());
    }
}
