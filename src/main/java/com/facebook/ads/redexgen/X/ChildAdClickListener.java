/*
 * Listens to a native ad's child ads on behalf of the NativeAdControllerListener it was built
 * with, using that listener's nativeAd to find the listener bridge.
 */
package com.facebook.ads.redexgen.X;

/**
 * Only onChildClicked acts, by forwarding to InternalNativeAd.getListenerBridge(...).onAdClicked(). Errors and the other events are ignored.
 */
public final class ChildAdClickListener implements ChildAdListener {
    /**
     * Gives access to nativeAd, whose listener bridge receives the clicks.
     */
    public final NativeAdControllerListener controllerListener;

    public ChildAdClickListener(NativeAdControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    @Override // com.facebook.ads.redexgen.X.ChildAdListener
    public final void onChildError(LoadedAd adViewContainer, InternalAdError adError) {
    }

    @Override // com.facebook.ads.redexgen.X.ChildAdListener
    public final void onChildClicked(LoadedAd adViewContainer) {
        // A null bridge drops the click without error; the bridge is looked up a second time for
        // the call itself.
        if (InternalNativeAd.getListenerBridge(this.controllerListener.nativeAd) == null) {
            return;
        }
        InternalNativeAd.getListenerBridge(this.controllerListener.nativeAd).onAdClicked();
    }

    @Override // com.facebook.ads.redexgen.X.ChildAdListener
    public final void onChildImpression(LoadedAd adViewContainer) {
    }

    @Override // com.facebook.ads.redexgen.X.ChildAdListener
    public final void onChildLoaded(LoadedAd adViewContainer) {
    }
}
