/*
 * Asks the package manager for a launch Intent for the host context's own package and stores under
 * has_launch_intent whether one was returned.
 */
package com.facebook.ads.redexgen.core;

/**
 * Stores whether the app has a launcher entry.
 */
public final class LaunchIntentProbe implements ThrowingRunnable {
    public final ProbeHost host;

    public LaunchIntentProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        this.host.putValue("has_launch_intent", ProbeHost.getPackageManager(this.host).getLaunchIntentForPackage(ProbeHost.getContext(this.host).getPackageName()) != null);
    }
}
