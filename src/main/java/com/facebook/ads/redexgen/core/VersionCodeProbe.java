/*
 * Asks ProbeHost for the package info and stores its versionCode under "version_code", boxed as an
 * Integer by the conditional expression. When the package info is null, putValue is still called,
 * with null as the value.
 */
package com.facebook.ads.redexgen.core;

import android.content.pm.PackageInfo;

/**
 * Stores the app's version code; null without package info.
 */
public final class VersionCodeProbe implements ThrowingRunnable {
    public final ProbeHost host;

    public VersionCodeProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        PackageInfo info = ProbeHost.getPackageInfo(this.host);
        this.host.putValue("version_code", info == null ? null : info.versionCode);
    }
}
