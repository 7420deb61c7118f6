package com.facebook.ads.redexgen.X;

/**
 * Passes the index of the shown child ad to the native ad's adapter.
 */
public final class ChildAdIndexForwarder implements ChildAdIndexListener {
    public final InternalNativeAd nativeAd;

    public ChildAdIndexForwarder(InternalNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override // com.facebook.ads.redexgen.X.ChildAdIndexListener
    public final void onChildAdShown(int index) {
        // Ignored while the adapter is null, for example after NativeAdCacheCallback.onCacheError has cleared it.
        if (this.nativeAd.adapter == null) {
            return;
        }
        // The index is forwarded as given, with no range check here.
        this.nativeAd.adapter.setShownChildIndex(index);
    }
}
