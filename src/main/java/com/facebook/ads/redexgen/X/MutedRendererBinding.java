/*
 * Connects a DefaultMediaViewVideoRenderer to its renderer API. It mutes the API at start-up and
 * turns native ad set and unset events into the renderer's bind and unbind calls. Both objects are
 * fixed at construction.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.NativeAd;
import com.facebook.ads.internal.api.MediaViewVideoRendererApi;

public final class MutedRendererBinding implements VideoRendererBinding {
    /**
     * Volume changes go to this API, and bind and unbind work goes to videoRenderer.
     */
    public final MediaViewVideoRendererApi videoRendererApi;
    public final DefaultMediaViewVideoRenderer videoRenderer;

    public MutedRendererBinding(DefaultMediaViewVideoRenderer videoRenderer, MediaViewVideoRendererApi videoRendererApi) {
        this.videoRenderer = videoRenderer;
        this.videoRendererApi = videoRendererApi;
    }

    @Override // com.facebook.ads.redexgen.X.VideoRendererBinding
    public final void applyInitialVolume() {
        // Starts muted. DefaultMediaViewVideoRenderer.initialize calls this as its final step.
        this.videoRendererApi.setVolume(0.0f);
    }

    @Override // com.facebook.ads.redexgen.X.VideoRendererBinding
    public final void onNativeAdSet(NativeAd nativeAd) {
        // Passes a null listener, so RendererImageLoadCallback never forwards its flag through this path.
        DefaultMediaViewVideoRenderer.accessBindNativeAd(this.videoRenderer, InternalNativeAd.fromApi(nativeAd.getInternalNativeAd()), null);
    }

    @Override // com.facebook.ads.redexgen.X.VideoRendererBinding
    public final void onNativeAdUnset() {
        DefaultMediaViewVideoRenderer.accessUnbindNativeAd(this.videoRenderer);
    }
}
