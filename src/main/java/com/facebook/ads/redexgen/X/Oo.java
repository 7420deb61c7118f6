package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.Collections;
import java.util.Map;

// Entry point of the HTTP clients. Init sets up cookie handling (setUpCookies) and registers the
// source of the request headers (setHeaderSource), which each request asks for its headers,
// telling it whether the system user agent is wanted.
public final class Oo {
    private static volatile RequestHeaderSource A01;

    private Oo() {
    }

    public static MP A02(Context context, boolean useSystemUserAgent) {
        return new MP(context, useSystemUserAgent);
    }

    // Headers for one request; none before init.
    public static Map<String, String> A03(boolean useSystemUserAgent) {
        RequestHeaderSource headers = A01;
        if (headers == null) {
            return Collections.emptyMap();
        }
        return headers.getHeaders(useSystemUserAgent);
    }

    public static _5d A05(Context context) {
        return A06(false, context);
    }

    public static _5d A06(boolean useSystemUserAgent, Context context) {
        return new MP(context, useSystemUserAgent);
    }

    // Keeps the cookies that ad servers set for the next requests, unless the app has its own
    // cookie handling.
    public static synchronized void A0A() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }

    public static void A0D(RequestHeaderSource headers) {
        A01 = headers;
    }

    // Whether init has set the clients up.
    public static boolean A0G(Context context) {
        return A01 != null;
    }
}
