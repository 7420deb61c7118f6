package com.facebook.ads.redexgen.X;

/**
 * Only A5n acts, by forwarding to InternalNativeAd.getListenerBridge(...).onAdClicked(). Errors and the other events are ignored.
 */
public final class ChildAdClickListener implements _2X {
    public final NativeAdControllerListener controllerListener;

    public ChildAdClickListener(NativeAdControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    @Override // com.facebook.ads.redexgen.X._2X
    public final void A5r(_29 adViewContainer, InternalAdError adError) {
    }

    @Override // com.facebook.ads.redexgen.X._2X
    public final void A5n(_29 adViewContainer) {
        if (InternalNativeAd.getListenerBridge(this.controllerListener.nativeAd) == null) {
            return;
        }
        InternalNativeAd.getListenerBridge(this.controllerListener.nativeAd).onAdClicked();
    }

    @Override // com.facebook.ads.redexgen.X._2X
    public final void A5o(_29 adViewContainer) {
    }

    @Override // com.facebook.ads.redexgen.X._2X
    public final void A5p(_29 adViewContainer) {
    }
}
