package com.facebook.ads.redexgen.X;

import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.redexgen.core.CacheLoaderCallback;

import java.util.Arrays;

public final class Kx implements CacheLoaderCallback {
    private static byte[] A03;
    public final _29 A00;
    public final boolean A02;
    public final L7 A01;

    static {
        A01();
    }

    /**
     * notifyLoaded decides whether onCacheSuccess also calls onAdLoaded.
     */
    public Kx(L7 nativeAd, _29 adapter, boolean notifyLoaded) {
        this.A01 = nativeAd;
        this.A00 = adapter;
        this.A02 = notifyLoaded;
    }

    @Override
    public final void onCacheSuccess() {
        // The adapter is stored before the listener check, so it is kept even without a listener.
        this.A01.A0U = this.A00;
        if (L7.A0I(this.A01) == null) {
            return;
        }
        // onMediaDownloaded fires only for Ku.A04 while L7.A0n is false.
        if (L7.A0F(this.A01).equals(Ku.A04) && !L7.A0n(this.A01)) {
            L7.A0I(this.A01).A5k();
        }
        if (!this.A02) {
            return;
        }
        L7.A0I(this.A01).A4m();
    }

    @Override
    public final void onCacheError() {
        // The adapter is released and cleared before the error is reported. It ends up null even when
        // there is no listener.
        if (this.A01.A0U != null) {
            this.A01.A0U.A0U();
            this.A01.A0U = null;
        }
        if (L7.A0I(this.A01) == null) {
            return;
        }
        L7.A0I(this.A01).A5G(LP.A02(AdErrorType.CACHE_FAILURE_ERROR, A00(0, 27, 91)));
    }

    // Decodes a slice of the XOR-encoded string table.
    private static String A00(int offset, int length, int key) {
        byte[] slice = Arrays.copyOfRange(A03, offset, offset + length);
        for (int i = 0; i < slice.length; i++) {
            slice[i] = (byte) ((slice[i] ^ key) ^ 24);
        }
        return new String(slice);
    }

    private static void A01() {
        A03 = new byte[]{5, 34, 42, 47, 38, 39, 99, 55, 44, 99, 39, 44, 52, 45, 47, 44, 34, 39, 99, 34, 99, 46, 38, 39, 42, 34, 109};
    }
}
