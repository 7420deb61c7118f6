package com.facebook.ads.redexgen.X;

import java.lang.ref.WeakReference;

/**
 * Forwards image-load results to the ad while it is still reachable. Once the ad is collected,
 * results are dropped.
 */
public final class WeakAdImageLoadListener implements AdImageLoadListener {
    /**
     * Held weakly so the listener does not keep the InternalNativeAd alive. Calls stop once it is collected.
     */
    private WeakReference<InternalNativeAd> nativeAdRef;

    public WeakAdImageLoadListener(InternalNativeAd nativeAd) {
        this.nativeAdRef = new WeakReference<>(nativeAd);
    }

    @Override // com.facebook.ads.redexgen.X.AdImageLoadListener
    public final void onImageLoaded(boolean loaded) {
        if (this.nativeAdRef.get() == null) {
            return;
        }
        // This listener always passes false as the second argument.
        this.nativeAdRef.get().onImageLoaded(loaded, false);
    }
}
