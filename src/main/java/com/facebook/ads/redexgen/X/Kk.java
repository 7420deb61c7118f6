package com.facebook.ads.redexgen.X;

import com.facebook.ads.NativeAd;

/**
 * onNativeAdSet is the only callback that receives a NativeAd.
 */
public interface Kk {
    void A70();
    void A72(NativeAd nativeAd);
    void A7E();
}
