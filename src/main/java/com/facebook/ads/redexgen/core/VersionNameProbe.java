/*
 * Reads the package info from ProbeHost once and calls putValue with "version_name" and the String
 * name, or with null when no package info is returned, so the call happens in either case.
 */
package com.facebook.ads.redexgen.core;

import android.content.pm.PackageInfo;

/**
 * Stores the app's version name; null without package info.
 */
public final class VersionNameProbe implements ThrowingRunnable {
    public final ProbeHost host;

    public VersionNameProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        PackageInfo info = ProbeHost.getPackageInfo(this.host);
        this.host.putValue("version_name", info == null ? null : info.versionName);
    }
}
