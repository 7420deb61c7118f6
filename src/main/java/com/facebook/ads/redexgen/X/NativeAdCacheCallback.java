package com.facebook.ads.redexgen.X;

import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.redexgen.core.CacheLoaderCallback;

import java.util.Arrays;

/**
 * Reports the result of caching a native ad's media to that ad's listener bridge, and keeps or
 * drops the ad's adapter to match.
 */
public final class NativeAdCacheCallback implements CacheLoaderCallback {
    private static byte[] encodedStrings;
    public final LoadedAd adapter;
    public final boolean notifyLoaded;
    public final InternalNativeAd nativeAd;

    static {
        initEncodedStrings();
    }

    /**
     * notifyLoaded decides whether onCacheSuccess also calls onAdLoaded.
     */
    public NativeAdCacheCallback(InternalNativeAd nativeAd, LoadedAd adapter, boolean notifyLoaded) {
        this.nativeAd = nativeAd;
        this.adapter = adapter;
        this.notifyLoaded = notifyLoaded;
    }

    @Override
    public final void onCacheSuccess() {
        // The adapter is stored before the listener check, so it is kept even without a listener.
        this.nativeAd.adapter = this.adapter;
        if (InternalNativeAd.getListenerBridge(this.nativeAd) == null) {
            return;
        }
        // onMediaDownloaded fires only for MediaCacheMode.A04 while InternalNativeAd.isMediaDownloadReported is false.
        if (InternalNativeAd.getCacheMode(this.nativeAd).equals(MediaCacheMode.A04) && !InternalNativeAd.isMediaDownloadReported(this.nativeAd)) {
            // Sent before onAdLoaded, so a listener learns the media is ready before it learns the
            // ad has loaded.
            InternalNativeAd.getListenerBridge(this.nativeAd).onMediaDownloaded();
        }
        if (!this.notifyLoaded) {
            return;
        }
        InternalNativeAd.getListenerBridge(this.nativeAd).onAdLoaded();
    }

    @Override
    public final void onCacheError() {
        // The adapter is released and cleared before the error is reported. It ends up null even when
        // there is no listener.
        if (this.nativeAd.adapter != null) {
            this.nativeAd.adapter.release();
            this.nativeAd.adapter = null;
        }
        if (InternalNativeAd.getListenerBridge(this.nativeAd) == null) {
            return;
        }
        // The message text comes from the string table below.
        InternalNativeAd.getListenerBridge(this.nativeAd).onError(InternalAdError.create(AdErrorType.CACHE_FAILURE_ERROR, decode(0, 27, 91)));
    }

    // Decodes a slice of the XOR-encoded string table.
    private static String decode(int offset, int length, int key) {
        // An offset plus length that runs past the table pads with zero bytes. An offset past the
        // end throws.
        byte[] slice = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < slice.length; i++) {
            // XOR with the key and then with 24 is the same as a single XOR with key ^ 24. new
            // String then uses the platform default charset.
            slice[i] = (byte) ((slice[i] ^ key) ^ 24);
        }
        return new String(slice);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{5, 34, 42, 47, 38, 39, 99, 55, 44, 99, 39, 44, 52, 45, 47, 44, 34, 39, 99, 34, 99, 46, 38, 39, 42, 34, 109};
    }
}
