/*
 * Contract behind the video renderer: binding a native ad, the volume, and the component api that
 * receives the view's window callbacks.
 */
package com.facebook.ads.internal.api;

import com.facebook.ads.NativeAd;

/**
 * The implementation behind a public MediaViewVideoRenderer.
 */
public interface MediaViewVideoRendererApi {
    void setVolume(float volume);

    void setNativeAd(NativeAd nativeAd);

    void unsetNativeAd();

    AdComponentViewApi getAdComponentViewApi();
}
