package com.facebook.ads.redexgen.X;

import com.facebook.ads.NativeAd;

/**
 * onNativeAdSet is the only callback that receives a NativeAd.
 */
public interface VideoRendererBinding {
    /**
     * Takes no argument; each implementation chooses the volume it applies.
     */
    void applyInitialVolume();
    void onNativeAdSet(NativeAd nativeAd);
    void onNativeAdUnset();
}
