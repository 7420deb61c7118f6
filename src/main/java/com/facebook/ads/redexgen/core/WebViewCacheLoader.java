/*
 * Finishes an ad page load once its downloads report success or failure. Both callbacks go through
 * resolveUrl. For HTML_ONLY pages it loads the page in a WebView whose client gets the listener.
 * For other pages it records the URL to use as the cache key and calls onAdLoaded. failOnError
 * decides whether a failed download stops the load.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.facebook.ads.AdError;

public final class WebViewCacheLoader implements CacheLoaderCallback {
    public final AdLoadListener listener;
    public final ResourceDownloader downloader;
    public final AdPageConfig adUnit;
    /**
     * When true, a failed download becomes CACHE_ERROR; when false, the load continues with the
     * uncached page URL.
     */
    public final boolean failOnError;
    public final Context context;

    private void loadInWebView() {
        WebView webView = new WebView(this.context);
        // LOAD_CACHE_ELSE_NETWORK lets the WebView use whatever the downloader already cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new CacheWebViewClient(this.adUnit, this.listener, this.failOnError));
        webView.loadUrl(this.adUnit.getPageUrl());
    }

    /**
     * On success the cache key becomes the resolved redirect or local URL. On failure the original
     * page URL is kept.
     */
    private void resolveUrl(boolean isSuccess) {
        // HTML_ONLY pages never reach setCacheKey or onAdLoaded here; the listener goes to
        // CacheWebViewClient instead.
        if (this.adUnit.getPlacement() == AdType.HTML_ONLY) {
            loadInWebView();
            return;
        }
        String urlToCache = this.adUnit.getPageUrl();
        if (isSuccess) {
            urlToCache = this.adUnit.getPlacement() == AdType.REDIRECT ?
                    this.downloader.resolveRedirect(this.adUnit.getPageUrl()) :
                    this.downloader.resolveLocalUrl(this.adUnit.getPageUrl());
        }
        this.adUnit.setCacheKey(urlToCache);
        this.listener.onAdLoaded();
    }

    @Override
    public final void onCacheSuccess() {
        resolveUrl(true);
    }

    @Override
    public final void onCacheError() {
        if (!this.failOnError) {
            resolveUrl(false);
        } else {
            this.listener.onAdError(AdError.CACHE_ERROR);
        }
    }

    private WebViewCacheLoader(Context context, AdLoadListener listener, ResourceDownloader downloader, AdPageConfig adUnit, boolean failOnError) {
        this.context = context;
        this.listener = listener;
        this.downloader = downloader;
        this.adUnit = adUnit;
        this.failOnError = failOnError;
    }

    /**
     * The marker argument is ignored.
     */
    public WebViewCacheLoader(Context context, AdLoadListener listener, ResourceDownloader downloader, AdPageConfig adUnit, boolean failOnError, CacheLoaderMarker marker) {
        this(context, listener, downloader, adUnit, failOnError);
    }
}
