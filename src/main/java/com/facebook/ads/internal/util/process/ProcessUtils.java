package com.facebook.ads.internal.util.process;

import android.content.Context;

/**
 * Process facts. sRemoteProcess is true when the SDK runs in its own process beside the app's;
 * files named through getProcessSpecificName are then kept apart from the app process's.
 */
public final class ProcessUtils {
    public static boolean sRemoteProcess;

    private ProcessUtils() { }

    public static String getProcessSpecificName(String name, Context context) {
        // For example "prefs" becomes "prefs_remote" in the remote process; the context is not
        // read.
        return sRemoteProcess ? name + "_remote" : name;
    }
}
