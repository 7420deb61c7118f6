package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.internal.api.NativeAdBaseApi;
import com.facebook.ads.redexgen.core.AdJsonParser;
import com.facebook.ads.redexgen.core.BitmapRequest;
import com.facebook.ads.redexgen.core.CacheKey;
import com.facebook.ads.redexgen.core.ResourceDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * The internal native ad behind a public NativeAd or NativeBannerAd: loads through _8g with Kw
 * as its listener, keeps the loaded adapter and tells the app's listener on the main
 * thread.
 */
public final class L7 implements NativeAdBaseApi {
    /** Ad data keys. */
    public static final String A0J = "title";
    public static final String A0K = "body";
    public static final String A0L = "call_to_action";
    public static final String A0M = "icon";
    public static final String A0N = "image";
    public static final String A0O = "advertiser_name";
    public static final String A0P = AdJsonParser.decodeString(173, 9, 105);
    public static final String A0Q = "video";
    public static final String A0R = "ad_choices_link_url";

    @Nullable
    public _29 A0U;
    private final Context A00;
    private final String A01;
    private final NativeAdBase A02;
    private final List<View> A03 = new ArrayList<>();
    @Nullable
    private NativeAdListener A04;
    @Nullable
    private _8g A05;
    @Nullable
    private _2X A06;
    private final Ku A07 = Ku.A04;
    private LI A08 = LI.A08;
    private boolean A09;
    private final Kh A0A = new Kh() {
        @Override
        public void A4j() {
            MC.A00(() -> A04.onAdClicked(A02));
        }

        @Override
        public void A4m() {
            MC.A00(() -> A04.onAdLoaded(A02));
        }

        @Override
        public void A5G(LP error) {
            MC.A00(() -> A04.onError(A02, LP.A00(error)));
        }

        @Override
        public void A5k() {
            MC.A00(() -> A04.onMediaDownloaded(A02));
        }
    };

    public L7(Context context, String placementId, NativeAdBase nativeAd) {
        this.A00 = context;
        this.A01 = placementId;
        this.A02 = nativeAd;
    }

    public static L7 A0H(NativeAdBaseApi nativeAdBaseApi) {
        return (L7) nativeAdBaseApi;
    }

    /**
     * The listener bridge, or null while the app has none.
     */
    @Nullable
    public static Kh A0I(L7 nativeAd) {
        return nativeAd.A04 == null ? null : nativeAd.A0A;
    }

    @Nullable
    public static _8g A0E(L7 nativeAd) {
        return nativeAd.A05;
    }

    public static Ku A0F(L7 nativeAd) {
        return nativeAd.A07;
    }

    /**
     * Whether the media download was already reported.
     */
    public static boolean A0n(L7 nativeAd) {
        return nativeAd.A09;
    }

    /**
     * The adapter is loaded: with Ku.A04 its images are cached first, then Kx reports on the main
     * thread.
     */
    public static void A0b(L7 nativeAd, _29 adapter, boolean notifyLoaded) {
        ResourceDownloader downloader = new ResourceDownloader(nativeAd.A00);
        if (nativeAd.A07 == Ku.A04) {
            for (String key : new String[]{A0M, A0N}) {
                String url = adapter.A00(key);
                if (url != null) {
                    downloader.addBitmapRequest(
                            new BitmapRequest(url, -1, -1, adapter.A0C(), nativeAd.A01));
                }
            }
        }
        downloader.enqueueTask(new Kx(nativeAd, adapter, notifyLoaded),
                new CacheKey(adapter.A0C(), nativeAd.A01));
    }

    public static void A0c(L7 childAd, _2X parentListener) {
        childAd.A06 = parentListener;
    }

    public final void A1G(LI layoutType) {
        this.A08 = layoutType;
    }

    public final LI A0y() {
        return this.A08;
    }

    /**
     * The renderer's image loaded; the first success reports the media download.
     */
    public final void A1L(boolean loaded, boolean fromCache) {
        if (loaded && !this.A09 && A0I(this) != null) {
            this.A09 = true;
            this.A0A.A5k();
        }
    }

    @Nullable
    public final NativeAdBase.Image A0s() {
        String url = A0t(A0N);
        return url == null ? null : new NativeAdBase.Image(url);
    }

    public final LK A0x() {
        return LK.A04;
    }

    @Nullable
    public final String A0t(String key) {
        return this.A0U == null ? null : this.A0U.A00(key);
    }

    /**
     * A click on any of the views counts as a click on the ad.
     */
    public final void A0R(List<View> views) {
        unregisterView();
        for (View view : views) {
            view.setOnClickListener(v -> {
                this.A0U.A0W(this.A00, TrackerEventType.CLICK);
                if (this.A06 != null) {
                    this.A06.A5n(this.A0U);
                } else if (A0I(this) != null) {
                    this.A0A.A4j();
                }
            });
            this.A03.add(view);
        }
    }

    @Override
    public final void unregisterView() {
        for (View view : this.A03) {
            view.setOnClickListener(null);
        }
        this.A03.clear();
    }

    @Override
    public final void setAdListener(NativeAdListener listener) {
        this.A04 = listener;
    }

    @Override
    public final void loadAd() {
        this.A05 = new _8g(this.A00, this.A01, LV.A06, null, new Kw(this));
        this.A05.A08(null);
    }

    @Override
    public final String getPlacementId() {
        return this.A01;
    }

    @Override
    public final String getAdvertiserName() {
        return A0t(A0O);
    }

    @Override
    public final String getSponsoredTranslation() {
        return A0t(A0P);
    }

    @Override
    public final void destroy() {
        unregisterView();
        if (this.A05 != null) {
            this.A05.A09();
        }
        this.A0U = null;
    }
}
