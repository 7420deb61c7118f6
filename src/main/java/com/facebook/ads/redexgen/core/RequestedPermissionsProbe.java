package com.facebook.ads.redexgen.core;

import android.content.pm.PackageInfo;
import org.json.JSONArray;

/**
 * Stores the permissions the manifest asks for as a list; null without package info.
 */
public final class RequestedPermissionsProbe implements ThrowingRunnable {
    public final ProbeHost host;

    public RequestedPermissionsProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        PackageInfo info = ProbeHost.getPackageInfo(this.host);
        // A package with no requested permissions also stores null, so null does not tell the two
        // cases apart.
        this.host.putValue("requested_permissions", info == null || info.requestedPermissions == null ? null : new JSONArray(info.requestedPermissions));
    }
}
