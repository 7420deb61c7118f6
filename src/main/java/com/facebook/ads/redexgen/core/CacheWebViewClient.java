package com.facebook.ads.redexgen.core;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.ads.AdError;

/**
 * Watches the off-screen load of an HTML-only page: a finished page is the ad's page; a failed
 * one is an error only when failOnError is set. The listener hears once.
 */
public final class CacheWebViewClient extends WebViewClient {
    private final AdPageConfig adUnit;
    private final AdLoadListener listener;
    private final boolean failOnError;
    private boolean done;

    public CacheWebViewClient(AdPageConfig adUnit, AdLoadListener listener, boolean failOnError) {
        this.adUnit = adUnit;
        this.listener = listener;
        this.failOnError = failOnError;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // onPageFinished can fire more than once per load; done keeps the listener to a single
        // call.
        if (!this.done) {
            this.done = true;
            // Set before the listener hears, so it already sees the page URL as cache key.
            this.adUnit.setCacheKey(this.adUnit.getPageUrl());
            this.listener.onAdLoaded();
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Subresource errors never fail the load; without failOnError, a later finish still counts
        // as loaded.
        if (!this.done && this.failOnError && request.isForMainFrame()) {
            this.done = true;
            this.listener.onAdError(AdError.CACHE_ERROR);
        }
    }
}
