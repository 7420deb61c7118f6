/*
 * A WebView that records destroy() in a flag that isDestroyed() reports.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView that knows whether it has been destroyed.
 */
public class BaseWebView extends WebView {
    private boolean destroyed;

    public BaseWebView(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        // The flag is set before the WebView's own teardown, so it is already true even if that
        // teardown throws.
        this.destroyed = true;
        super.destroy();
    }

    public final boolean isDestroyed() {
        return this.destroyed;
    }
}
