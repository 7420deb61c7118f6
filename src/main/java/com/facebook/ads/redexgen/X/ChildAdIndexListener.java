package com.facebook.ads.redexgen.X;

/**
 * Told which child ad is shown, by its index.
 */
public interface ChildAdIndexListener {
    /**
     * ChildAdIndexForwarder forwards this int to InternalNativeAd.adapter.
     */
    void onChildAdShown(int index);
}
