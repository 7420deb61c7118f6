package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.facebook.ads.internal.util.process.ProcessUtils;

// Gives the ads' remote process a WebView data directory of its own, which Android requires when
// WebViews run in two processes of one app: per process name (setPerProcessSuffix) or one shared
// by every remote process (setSharedSuffix). It can be set only before the process makes its
// first WebView.
public final class Oj {
    private static final String A00 = "ads_remote";

    private Oj() {
    }

    public static void A02(Context context) {
        A04(ProcessUtils.getProcessSpecificName(A00, context));
    }

    public static void A03(Context context) {
        A04(A00);
    }

    private static void A04(String suffix) {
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
