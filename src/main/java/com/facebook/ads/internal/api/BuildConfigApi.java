package com.facebook.ads.internal.api;

import android.content.Context;

/**
 * Build facts of this SDK: a release build, with the version the project's pom gives.
 */
public final class BuildConfigApi {
    private static final String VERSION_NAME = "1.0";

    private BuildConfigApi() { }

    /**
     * Fixed to false, so isDebugBuild never reports a debug build.
     */
    public static boolean isDebug() {
        return false;
    }

    /**
     * The context is not read; every caller gets the same name.
     */
    public static String getVersionName(Context context) {
        return VERSION_NAME;
    }
}
