package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.webkit.WebView;

import java.util.concurrent.Callable;

/**
 * Reads the user agent of a new WebView; has to run on the main thread.
 */
public final class UserAgentCallable implements Callable<String> {
    private final Context context;

    public UserAgentCallable(Context context) {
        this.context = context;
    }

    @Override
    public String call() {
        // Built from the application context so the WebView holds no activity.
        WebView webView = new WebView(this.context.getApplicationContext());
        try {
            return webView.getSettings().getUserAgentString();
        } finally {
            // In finally, so the WebView is destroyed even if reading the settings throws.
            webView.destroy();
        }
    }
}
