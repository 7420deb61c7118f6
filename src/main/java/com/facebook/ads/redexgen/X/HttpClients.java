package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.Collections;
import java.util.Map;

// Entry point of the HTTP clients. Init sets up cookie handling (setUpCookies) and registers the
// source of the request headers (setHeaderSource), which each request asks for its headers,
// telling it whether the system user agent is wanted.
public final class HttpClients {
    /**
     * Volatile so a source set by init is seen by request threads. It stays null until
     * setHeaderSource is called.
     */
    private static volatile RequestHeaderSource headerSource;

    private HttpClients() {
    }

    public static UrlConnectionPostClient newCancellableClient(Context context, boolean useSystemUserAgent) {
        return new UrlConnectionPostClient(context, useSystemUserAgent);
    }

    // Headers for one request; none before init.
    public static Map<String, String> getHeaders(boolean useSystemUserAgent) {
        RequestHeaderSource headers = headerSource;
        if (headers == null) {
            return Collections.emptyMap();
        }
        return headers.getHeaders(useSystemUserAgent);
    }

    public static HttpPostClient newClient(Context context) {
        // Defaults to not using the system user agent.
        return newClient(false, context);
    }

    public static HttpPostClient newClient(boolean useSystemUserAgent, Context context) {
        return new UrlConnectionPostClient(context, useSystemUserAgent);
    }

    // Keeps the cookies that ad servers set for the next requests, unless the app has its own
    // cookie handling.
    public static synchronized void setUpCookies() {
        // Only a missing default is replaced, so an app's own CookieHandler stays in place. The
        // method is synchronized so two calls cannot both install a manager.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }

    public static void setHeaderSource(RequestHeaderSource headers) {
        headerSource = headers;
    }

    // Whether init has set the clients up.
    public static boolean isInitialized(Context context) {
        // The context is not used; the answer depends only on whether a header source has been
        // set.
        return headerSource != null;
    }
}
