package com.facebook.ads.redexgen.core;

import android.content.pm.PackageInfo;

/**
 * Stores when the app was last updated, in ms; null without package info.
 */
public final class LastUpdateTimeProbe implements ThrowingRunnable {
    public final ProbeHost host;

    public LastUpdateTimeProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        PackageInfo info = ProbeHost.getPackageInfo(this.host);
        // A null PackageInfo stores null instead of failing. The time is in epoch milliseconds.
        this.host.putValue("last_update_time", info == null ? null : info.lastUpdateTime);
    }
}
