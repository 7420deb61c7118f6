package com.facebook.ads.redexgen.X;

import com.facebook.ads.NativeAd;
import com.facebook.ads.internal.api.MediaViewVideoRendererApi;

/**
 * Binding that plays with sound: the initial volume is full, and setting or unsetting the ad goes
 * through DefaultMediaViewVideoRenderer's accessors.
 */
public final class UnmutedRendererBinding implements VideoRendererBinding {
    public final DefaultMediaViewVideoRenderer videoRenderer;
    public final MediaViewVideoRendererApi videoRendererApi;
    public UnmutedRendererBinding(DefaultMediaViewVideoRenderer videoRenderer,
            MediaViewVideoRendererApi videoRendererApi) {
        this.videoRenderer = videoRenderer;
        this.videoRendererApi = videoRendererApi;
    }

    @Override
    public final void applyInitialVolume() {
        // Sets the volume to 1f on every applyInitialVolume call.
        videoRendererApi.setVolume(1f);
    }

    @Override
    public final void onNativeAdSet(NativeAd nativeAd) {
        // InternalNativeAd.fromApi is called twice on the same internal ad: once passed directly and once wrapped in
        // WeakAdImageLoadListener.
        DefaultMediaViewVideoRenderer.accessBindNativeAd(videoRenderer,
                InternalNativeAd.fromApi(nativeAd.getInternalNativeAd()),
                new WeakAdImageLoadListener(InternalNativeAd.fromApi(nativeAd
                        .getInternalNativeAd())));
    }

    @Override
    public final void onNativeAdUnset() {
        // Leaves all handling to DefaultMediaViewVideoRenderer.
        DefaultMediaViewVideoRenderer.accessUnbindNativeAd(videoRenderer);
    }
}
