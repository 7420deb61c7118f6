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
public final class SH extends WebView {
    /** Ad data key of the banner's markup. */
    public static final String A00 = "markup";

    private final _1i A01;
    @Nullable
    private BannerViewabilityChecker A02;
    private boolean A03;

    public SH(Context context, _29 ad, _1i listener) {
        super(context);
        this.A01 = listener;
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ad.A0W(getContext(), TrackerEventType.CLICK);
                A01.A0D();
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
        });
        String markup = ad.A00(A00);
        loadDataWithBaseURL(null, markup == null ? "" : markup, "text/html", "utf-8", null);
    }

    public final void A00(BannerViewabilityChecker checker) {
        this.A02 = checker;
    }

    @Nullable
    public final BannerViewabilityChecker getViewabilityChecker() {
        return this.A02;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.A03 && this.A02 != null && this.A02.isViewable()) {
            this.A03 = true;
            this.A01.A0G(new _1h());
        }
    }
}
