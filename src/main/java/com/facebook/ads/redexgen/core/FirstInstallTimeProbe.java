package com.facebook.ads.redexgen.core;

import android.content.pm.PackageInfo;

/**
 * Stores when the app was first installed, in ms; null without package info.
 */
public final class FirstInstallTimeProbe implements ThrowingRunnable {
    public final ProbeHost host;

    public FirstInstallTimeProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        PackageInfo info = ProbeHost.getPackageInfo(this.host);
        // Boxed to Long, so a missing package info stores null rather than 0.
        this.host.putValue("first_install_time", info == null ? null : info.firstInstallTime);
    }
}
