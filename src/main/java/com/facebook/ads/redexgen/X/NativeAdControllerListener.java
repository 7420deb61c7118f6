package com.facebook.ads.redexgen.X;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Passes controller events for one InternalNativeAd on to its listener bridge, and gives the
 * children of a multi-ad unit a click listener after a load.
 */
public final class NativeAdControllerListener extends AdControllerListener {
    private static byte[] encodedStrings;
    public final InternalNativeAd nativeAd;

    static {
        initEncodedStrings();
    }

    public NativeAdControllerListener(InternalNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override // com.facebook.ads.redexgen.X.AdControllerListener
    public final void onAdapterLoaded(LoadedAd adViewContainer) {
        // InternalNativeAd.onAdapterLoaded runs first. Children get a listener only when InternalNativeAd.getListenerBridge is set and getChildAds is non-null.
        InternalNativeAd.onAdapterLoaded(this.nativeAd, adViewContainer, true);
        if (InternalNativeAd.getListenerBridge(this.nativeAd) != null && adViewContainer.getChildAds() != null) {
            // One ChildAdClickListener is shared by all children.
            ChildAdClickListener kv = new ChildAdClickListener(this);
            Iterator children = adViewContainer.getChildAds().iterator();
            while (children.hasNext()) {
                // Every element must be an InternalNativeAd, or the cast throws.
                InternalNativeAd.setParentListener((InternalNativeAd) children.next(), kv);
            }
        }
    }

    @Override // com.facebook.ads.redexgen.X.AdControllerListener
    public final void onLoggingImpression() {
        // Always throws.
        throw new IllegalStateException(decode(0, 41, 8));
    }

    @Override // com.facebook.ads.redexgen.X.AdControllerListener
    public final void onAdapterEvent(AdapterEvent adEventBase) {
        // With no controller the event is dropped. Otherwise every event logs an impression,
        // whatever its type.
        if (InternalNativeAd.getController(this.nativeAd) == null) {
            return;
        }
        InternalNativeAd.getController(this.nativeAd).logImpression();
    }

    @Override // com.facebook.ads.redexgen.X.AdControllerListener
    public final void onError(InternalAdError adError) {
        // Errors are dropped when no listener bridge is set.
        if (InternalNativeAd.getListenerBridge(this.nativeAd) == null) {
            return;
        }
        InternalNativeAd.getListenerBridge(this.nativeAd).onError(adError);
    }

    @Override // com.facebook.ads.redexgen.X.AdControllerListener
    public final void onAdClicked() {
        // Clicks are dropped when no listener bridge is set.
        if (InternalNativeAd.getListenerBridge(this.nativeAd) == null) {
            return;
        }
        InternalNativeAd.getListenerBridge(this.nativeAd).onAdClicked();
    }

    // Decodes a slice of the shifted string table.
    private static String decode(int offset, int length, int key) {
        // Offsets past the table pad with zero bytes or throw, as in DefaultMediaViewVideoRenderer.
        byte[] slice = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < slice.length; i++) {
            // Subtracts the key and then 52 from each byte. The cast back to byte wraps any result
            // outside the byte range.
            slice[i] = (byte) ((slice[i] - key) - 52);
        }
        return new String(slice);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-118, -99, -80, -91, -78, -95, 92, -99, -96, -81, 92, -87, -99, -86, -99, -93, -95, -82, 92, -80, -92, -95, -91, -82, 92, -85, -77, -86, 92, -91, -87, -84, -82, -95, -81, -81, -91, -85, -86, -81, 106};
    }
}
