/*
 * Static checks: isDebugBuild reports BuildConfigApi's build flag, which is false, and
 * isDebuggerOn asks Android whether a debugger is attached right now.
 */
package com.facebook.ads.internal.settings;

import android.os.Debug;

import com.facebook.ads.internal.api.BuildConfigApi;

/**
 * Process-wide debug facts that the SDK's setup checks.
 */
public final class AdInternalSettings {
    private AdInternalSettings() {
    }

    public static boolean isDebugBuild() {
        return BuildConfigApi.isDebug();
    }

    public static boolean isDebuggerOn() {
        return Debug.isDebuggerConnected();
    }
}
