package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Map;

public final class AdWebView extends PayloadDispatcher {
    private static final String TAG = AdWebView.class.getSimpleName();

    static {
        initEncodedStrings();
    }

    private final ReportSender listener;
    private final BaseWebView webView;
    private AdWebViewResponse adResponse;
    private boolean loadStarted;

    public AdWebView(Context context, ReportSender listener, BaseWebView webView, AdWebViewSettings adWebViewSettings, DispatcherCallback callback) {
        super(context, callback, adWebViewSettings);
        this.listener = listener;
        this.webView = webView;
    }

    public static AdWebViewResponse getAdResponse(AdWebView adWebView) {
        return adWebView.adResponse;
    }

    public static BaseWebView getWebView(AdWebView adWebView) {
        return adWebView.webView;
    }

    private String getDebugInfo() {
        String debugInfo;
        if (Build.VERSION.SDK_INT >= 19) {
            debugInfo = decrypt(87, 14, 106) + this.webView.isAttachedToWindow();
        } else {
            debugInfo = decrypt(58, 0, 98);
        }
        return debugInfo;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public final void dispatchPayload(Map<String, String> payload) {
        if (this.adResponse != null && !TextUtils.isEmpty(this.adResponse.getReportUrl())) {
            this.listener.sendReport(this.adResponse.getReportUrl(), payload);
        }
    }

    public final synchronized void loadAd() {
        if (!this.loadStarted && this.adResponse != null) {
            this.loadStarted = true;
            if (this.webView != null) {
                if (!TextUtils.isEmpty(this.adResponse.getKey())) {
                    Handler handler = this.webView.getHandler();
                    // The page may only be loaded from the main thread's handler
                    if (handler != null && handler.getLooper() == Looper.getMainLooper()) {
                        handler.post(new WebViewLoadTask(this));
                    } else {
                        // Nothing was posted, so a later call may still start the load.
                        this.loadStarted = false;
                        SdkEventLogger.logEvent(this.webView.getContext(),
                                decrypt(50, 8, 38),
                                LogConstants.code2701,
                                new EventLogException(decrypt(0, 31, 125), decrypt(31, 19, 111) + handler + decrypt(58, 14, 102) + (handler != null ? handler.getLooper() : null) + decrypt(72, 15, 18) + this.webView.isDestroyed() + getDebugInfo()));
                    }
                }
            }
        }
    }

    public final void setAdResponse(AdWebViewResponse ad) {
        this.adResponse = ad;
    }

    // Decodes a slice of the obfuscated string table.
    private static String decrypt(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int i = 0;
        while (true) {
            switch (i < bytes.length ? '\u0003' : '\u0004') {
                case 3:
                    bytes[i] = (byte) (bytes[i] - key - 75);
                    i++;
                    break;
                case 4: {
                    return new String(bytes);
                }
            }
        }
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{11, 41, 54, -17, 60, -24, 56, 55, 59, 60, -24, 26, 61, 54, 54, 41, 42, 52, 45, -24, 60, 55, -24, 31, 45, 42, 30, 49, 45, 63, -10, 17, 31, 28, 16, 35, 31, 49, -38, 2, 27, 40, 30, 38, 31, 44, -38, 35, 45, -38, -24, -42, -45, -48, -25, -38, -42, -24, -35, -47, 40, 26, 37, 25, -47, -3, 32, 32, 33, 22, 35, -47, 125, -90, -48, 125, -63, -62, -48, -47, -49, -52, -42, -62, -63, -105, 125, -43, -2, 40, -43, 22, 41, 41, 22, 24, 29, 26, 25, -17, -43};
    }

    private static byte[] encodedStrings;
}
