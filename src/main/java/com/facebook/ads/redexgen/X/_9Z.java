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
public final class _9Z implements MediaViewVideoRendererApi {
    private final _8e A00 = new _8e();
    private final VideoView A01;
    @Nullable
    private VideoRendererBinding A02;

    public _9Z(MediaViewVideoRenderer renderer) {
        this.A01 = new VideoView(renderer.getContext());
        renderer.addView(this.A01, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void A06(VideoRendererBinding callbacks) {
        this.A02 = callbacks;
    }

    @Override
    public final void setVolume(float volume) {
        this.A01.setVolume(volume);
    }

    @Override
    public final void setNativeAd(NativeAd nativeAd) {
        String videoUrl = InternalNativeAd.fromApi(nativeAd.getInternalNativeAd()).getAdValue(InternalNativeAd.KEY_VIDEO);
        if (videoUrl != null) {
            this.A01.setVideoURI(Uri.parse(videoUrl));
        }
        if (this.A02 != null) {
            this.A02.onNativeAdSet(nativeAd);
        }
    }

    @Override
    public final void unsetNativeAd() {
        if (this.A02 != null) {
            this.A02.onNativeAdUnset();
        }
    }

    @Override
    public final AdComponentViewApi getAdComponentViewApi() {
        return this.A00;
    }
}
