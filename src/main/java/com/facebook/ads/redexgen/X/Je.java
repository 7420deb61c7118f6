package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.AdSettings;
import com.facebook.ads.redexgen.core.AdView2;
import com.facebook.ads.redexgen.core.ItemSource;
import com.facebook.ads.redexgen.core.Prefetcher;
import com.facebook.ads.redexgen.core.SourceFactory;

import java.util.Arrays;

public final class Je {
    private static Je A04;
    private static byte[] A05;
    @Nullable
    private _5d A02;
    @Nullable
    private AdView2 A03;
    @Nullable
    private ItemSource A01;
    @Nullable
    private Prefetcher A00;

    private Je(@Nullable _5d httpClient, @Nullable AdView2 configLoader, @Nullable ItemSource itemSource, @Nullable Prefetcher prefetcher) {
        this.A02 = httpClient;
        this.A03 = configLoader;
        this.A01 = itemSource;
        this.A00 = prefetcher;
    }

    @Nullable
    private static Prefetcher A00(Context context, @Nullable ItemSource itemSource) {
        if (K0.A1G(context) && itemSource != null) {
            return PrefetcherFactory.getInstance().createPrefetcher(itemSource, context);
        }
        return null;
    }

    @Nullable
    private static ItemSource A01(Context context, @Nullable AdView2 configLoader) {
        if (K0.A1G(context) && configLoader != null) {
            return SourceFactory.create().createSource(configLoader);
        }
        return null;
    }

    /**
     * Throws until initialize has run once; never returns null.
     */
    public static synchronized Je A02() {
        if (A04 == null) {
            throw new IllegalStateException(A05(0, 51, 61));
        }
        return A04;
    }

    @Nullable
    private static _5d A03(Context context) {
        if (K0.A1F(context)) {
            return Oo.A05(context);
        }
        return null;
    }

    @Nullable
    private static AdView2 A04(Context context, @Nullable _5d httpClient) {
        if (K0.A1p(context) && httpClient != null) {
            // The test ad type string is passed only when it is not DEFAULT, otherwise null.
            Lj requestParams = new Lj(context, A05(51, 0, 102), null, LV.A08, AdSettings.getTestAdType() != AdSettings.TestAdType.DEFAULT ? AdSettings.getTestAdType().getAdTypeString() : null, 0, AdSettings.isTestMode(context), AdSettings.isMixedAudience(), new La(context), OD.A01(K0.A0P(context)), null);
            return _0S.A00().A01(httpClient, M1.A02(), new Jd(requestParams, context), _0Y.A00().A00());
        }
        return null;
    }

    /**
     * Builds the singleton once; later calls return at once, whatever context they pass. Each
     * stage is null when its K0 flag is off or the stage before it is null, so with
     * isPrefetchClientEnabled false all four fields are null.
     */
    public static synchronized void A07(Context context) {
        if (A04 != null) {
            return;
        }
        _5d httpClient = A03(context);
        AdView2 configLoader = A04(context, httpClient);
        ItemSource itemSource = A01(context, configLoader);
        A04 = new Je(httpClient, configLoader, itemSource, A00(context, itemSource));
        // A38 runs while the class lock is still held and after A04 is assigned.
        if (configLoader != null) {
            configLoader.A38();
        }
    }

    @Nullable
    public final AdView2 A08() {
        return this.A03;
    }

    // Decodes a slice of the byte table into a string
    private static String A05(int offset, int count, int key) {
        byte[] copyOfRange = Arrays.copyOfRange(A05, offset, offset + count);
        for (int i = 0; i < copyOfRange.length; i++) {
            // Each byte has the caller's key and 23 subtracted.
            copyOfRange[i] = (byte) ((copyOfRange[i] - key) - 23);
        }
        return new String(copyOfRange);
    }

    private static void A06() {
        A05 = new byte[]{-105, -75, -62, -62, -61, -56, 116, -69, -71, -56, 116, -63, -61, -72, -55, -64, -71, -57, 116, -73, -61, -62, -56, -75, -67, -62, -71, -58, 116, -74, -71, -70, -61, -58, -71, 116, -67, -62, -67, -56, -67, -75, -64, -67, -50, -75, -67, -56, -61, -62, -126};
    }

    static {
        A06();
    }
}
