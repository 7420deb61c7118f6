package com.facebook.ads.internal.api;

import com.facebook.ads.NativeAdListener;

/**
 * The implementation behind a public NativeAd or NativeBannerAd.
 */
public interface NativeAdBaseApi {
    /**
     * The listener hears the public ad's load result and onMediaDownloaded.
     */
    void setAdListener(NativeAdListener listener);

    void loadAd();

    String getPlacementId();

    String getAdvertiserName();

    String getSponsoredTranslation();

    void unregisterView();

    void destroy();
}
