package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.facebook.ads.internal.util.process.ProcessUtils;

// Gives the ads' remote process a WebView data directory of its own, which Android requires when
// WebViews run in two processes of one app: per process name (setPerProcessSuffix) or one shared
// by every remote process (setSharedSuffix). It can be set only before the process makes its
// first WebView.
public final class WebViewDataDirectory {
    private static final String DIRECTORY_SUFFIX = "ads_remote";

    private WebViewDataDirectory() {
    }

    public static void setPerProcessSuffix(Context context) {
        // The suffix includes the process name, so each remote process gets a directory of its
        // own.
        setSuffix(ProcessUtils.getProcessSpecificName(DIRECTORY_SUFFIX, context));
    }

    public static void setSharedSuffix(Context context) {
        setSuffix(DIRECTORY_SUFFIX);
    }

    private static void setSuffix(String suffix) {
        // setDataDirectorySuffix exists only from API 28, so nothing is set on older versions.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            WebView.setDataDirectorySuffix(suffix);
        } catch (IllegalStateException e) {
            // A WebView was already made, or the suffix was already set.
        }
    }
}
