package com.facebook.ads.redexgen.core;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;

/**
 * Checks that the app provides what a format needs: 0 is the full-screen ad Activity declared in
 * its manifest, 1 the internet permission.
 */
public final class ConfigValidator {
    public static final int AD_ACTIVITY = 0;
    public static final int INTERNET = 1;

    private ConfigValidator() {
    }

    /**
     * The first missing dependency, or null when all are there.
     */
    @Nullable
    public static DependencyError validate(Context context, Integer[] dependencies) {
        // Checked in array order, so the first missing one in that order is reported; unknown
        // codes are ignored. Elements are unboxed, so none may be null.
        for (Integer dependency : dependencies) {
            if (dependency == AD_ACTIVITY && context.getPackageManager()
                    .resolveActivity(new Intent(context, InterstitialAdActivity.class), 0) == null) {
                return new DependencyError(InterstitialAdActivity.class.getName() + " is not declared in the manifest");
            }
            // Also passes when an IPC caller holds the permission, not only this app.
            if (dependency == INTERNET && context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
                    != PackageManager.PERMISSION_GRANTED) {
                return new DependencyError(Manifest.permission.INTERNET + " is not granted");
            }
        }
        return null;
    }
}
