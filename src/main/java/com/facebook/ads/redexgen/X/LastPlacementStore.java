/*
 * Persists a request id and the wall-clock time of the save in a private SharedPreferences file
 * and reads the time back. getPreferences resolves the same file for both, so a read sees what the
 * last save wrote.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.internal.util.process.ProcessUtils;
import com.facebook.ads.redexgen.core.AdWebViewResponse;

// The request id and time of the app's last loaded placement, kept across starts.
public final class LastPlacementStore {
    private static final String PREFS_NAME = "last_placement";
    private static final String KEY_REQUEST_ID = AdWebViewResponse.decrypt(54, 10, 55);
    private static final String KEY_TIME = "time";

    private LastPlacementStore() {
    }

    private static SharedPreferences getPreferences(Context context) {
        // The file name comes from ProcessUtils.getProcessSpecificName with this context, so a
        // read and a write meet only when both resolve the same name.
        return context.getSharedPreferences(ProcessUtils.getProcessSpecificName(PREFS_NAME, context), Context.MODE_PRIVATE);
    }

    // 0 before any placement has loaded
    public static long getLastLoadTime(Context context) {
        return getPreferences(context).getLong(KEY_TIME, 0L);
    }

    public static void saveLastPlacement(Context context, String requestId) {
        // Id and time go through one editor and one apply, so they are committed together. apply
        // writes to disk in the background, but in-memory reads see the new values at once. The
        // time is in epoch milliseconds.
        getPreferences(context).edit().putString(KEY_REQUEST_ID, requestId).putLong(KEY_TIME, System.currentTimeMillis()).apply();
    }
}
