/*
 * Backs a video renderer view with a VideoView that the constructor creates to fill it, and sends
 * volume and the bound native ad's video URL to that VideoView. Native ad set and unset calls also
 * reach the VideoRendererBinding. setBinding must be called first, or those notifications are
 * dropped. The component view API is one forwarder object created with the instance.
 */
package com.facebook.ads.redexgen.X;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.facebook.ads.MediaViewVideoRenderer;
import com.facebook.ads.NativeAd;
import com.facebook.ads.internal.api.AdComponentViewApi;
import com.facebook.ads.internal.api.MediaViewVideoRendererApi;
import com.facebook.ads.redexgen.core.VideoView;

/**
 * The implementation behind a public MediaViewVideoRenderer: puts a VideoView in the renderer
 * and hands the renderer's calls to the VideoRendererBinding callbacks its default renderer set.
 */
public final class MediaViewVideoRendererImpl implements MediaViewVideoRendererApi {
    private final AdComponentViewForwarder componentViewApi = new AdComponentViewForwarder();
    private final VideoView videoView;
    @Nullable
    private VideoRendererBinding binding;

    public MediaViewVideoRendererImpl(MediaViewVideoRenderer renderer) {
        // The VideoView is built from the renderer's context and added as a full-size child, so it
        // is in place before any ad is set.
        this.videoView = new VideoView(renderer.getContext());
        renderer.addView(this.videoView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void setBinding(VideoRendererBinding callbacks) {
        this.binding = callbacks;
    }

    @Override
    public final void setVolume(float volume) {
        this.videoView.setVolume(volume);
    }

    @Override
    public final void setNativeAd(NativeAd nativeAd) {
        // The URL is InternalNativeAd's KEY_VIDEO value. When it is null, the VideoView keeps
        // whatever URI it already had.
        String videoUrl = InternalNativeAd.fromApi(nativeAd.getInternalNativeAd()).getAdValue(InternalNativeAd.KEY_VIDEO);
        if (videoUrl != null) {
            this.videoView.setVideoURI(Uri.parse(videoUrl));
        }
        // The binding is told even when the ad has no video URL.
        if (this.binding != null) {
            this.binding.onNativeAdSet(nativeAd);
        }
    }

    @Override
    public final void unsetNativeAd() {
        if (this.binding != null) {
            this.binding.onNativeAdUnset();
        }
    }

    @Override
    public final AdComponentViewApi getAdComponentViewApi() {
        return this.componentViewApi;
    }
}
