package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;
import com.facebook.ads.internal.api.InstreamVideoAdViewApi;
import com.facebook.ads.redexgen.X.MainThreadPoster;

import java.util.Arrays;

public final class InstreamVideoAdAdapter implements InstreamVideoAdAdapterListener {
    private final InstreamVideoAdViewApi api;

    @Nullable
    private InstreamVideoAdListener listener;

    private final Context context;
    private final InstreamVideoAdView adView;

    @Nullable
    private String placementId;

    @Nullable
    private View contentView;

    static {
        initEncodedStrings();
    }

    public InstreamVideoAdAdapter(InstreamVideoAdViewApi api,
                                  InstreamVideoAdListener listener,
                                  InstreamVideoAdView adView,
                                  View contentView,
                                  Context context,
                                  String placementId) {
        this.api = api;
        this.listener = listener;
        this.adView = adView;
        this.contentView = contentView;
        this.context = context;
        this.placementId = placementId;
    }

    public static InstreamVideoAdListener getListener(InstreamVideoAdAdapter adapter) {
        return adapter.listener;
    }

    public static InstreamVideoAdView getAdView(InstreamVideoAdAdapter adapter) {
        return adapter.adView;
    }

    private void attachAdView(InstreamVideoAdView adView) {
        AdReportView adReport = AdReportViews.create(this.context, this.placementId);

        if (adReport != null) {
            adView.addView(adReport, new RelativeLayout.LayoutParams(-1, -1));
        }
    }

    @Override
    public final void onAdStarted(InstreamAdapter adapter) {
        MainThreadPoster.post(new AdStartedRunnable(this));
    }

    @Override
    public final void onAdLoaded(InstreamAdapter adapter) {
        this.api.setIsAdLoaded(true);
        MainThreadPoster.post(new AdLoadedRunnable(this));
    }

    @Override
    public final void onAdPaused(InstreamAdapter adapter) {
    }

    @Override
    public final void onAdClosed(InstreamAdapter adapter) {
        MainThreadPoster.post(new AdClosedRunnable(this));
    }

    @Override
    public final void onAdViewReady(InstreamAdapter adapter, View adView) {
        if (adView == null) {
            throw new IllegalStateException(decrypt(0, 24, 90));
        }
        this.contentView = adView;
        this.adView.removeAllViews();
        this.contentView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        this.adView.addView(this.contentView);
        attachAdView(this.adView);
    }

    @Override
    public final void onAdError(InstreamAdapter adapter, AdError error) {
        MainThreadPoster.post(new AdErrorRunnable(this, error));
    }

    // Decodes a slice of the obfuscated string table.
    private static String decrypt(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 54);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-45, -15, -2, -2, -1, 4, -80, 0, 2, -11, 3, -11, -2, 4, -80, -2, 5, -4, -4, -80, 6, -7, -11, 7};
    }

    private static byte[] encodedStrings;
}
