package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A banner ad's view: the ad's markup in a web view. A tapped link is the ad's click and opens
 * in the browser; the first draw with enough of the view on screen is its impression.
 */
public final class BannerWebView extends WebView {
    /** Ad data key of the banner's markup. */
    public static final String KEY_MARKUP = "markup";

    /**
     * Receives one onAdClicked per intercepted link and one AdapterEvent for the impression.
     */
    private final AdControllerListener controllerListener;
    @Nullable
    private BannerViewabilityChecker viewabilityChecker;
    private boolean impressionReported;

    public BannerWebView(Context context, LoadedAd ad, AdControllerListener listener) {
        super(context);
        this.controllerListener = listener;
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL load the page starts counts as a click. It is tracked, reported, then
                // sent to an outside activity. Returning true stops the web view from loading it
                // itself.
                ad.trackEvent(getContext(), TrackerEventType.CLICK);
                controllerListener.onAdClicked();
                // FLAG_ACTIVITY_NEW_TASK lets the view's context start the activity even when that
                // context is not an activity.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
        });
        String markup = ad.getValue(KEY_MARKUP);
        // Missing markup loads an empty page instead of passing null.
        loadDataWithBaseURL(null, markup == null ? "" : markup, "text/html", "utf-8", null);
    }

    public final void setViewabilityChecker(BannerViewabilityChecker checker) {
        this.viewabilityChecker = checker;
    }

    @Nullable
    public final BannerViewabilityChecker getViewabilityChecker() {
        return this.viewabilityChecker;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // impressionReported limits this to one AdapterEvent per view. With no checker set, no
        // impression is ever reported.
        if (!this.impressionReported && this.viewabilityChecker != null && this.viewabilityChecker.isViewable()) {
            this.impressionReported = true;
            this.controllerListener.onAdapterEvent(new AdapterEvent());
        }
    }
}
