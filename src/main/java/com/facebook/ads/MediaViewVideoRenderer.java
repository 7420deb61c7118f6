/*
 * Native ad video view that gets its implementation from the process's loader and forwards its
 * window callbacks to that implementation's AdComponentViewApi. The constructor first creates the
 * renderer api bound to this view, then has the default api initialize playback with it and the
 * notifyType. setNativeAd and unsetNativeAd bind and release the ad through the same api.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.internal.api.MediaViewVideoRendererApi;
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

/**
 * Plays a native ad's video. notifyType 0 starts muted and 1 with sound.
 */
public class MediaViewVideoRenderer extends FrameLayout {
    private final MediaViewVideoRendererApi mViewApi;

    public MediaViewVideoRenderer(Context context, int notifyType) {
        super(context);
        DynamicLoader loader = DynamicLoaderFactory.makeLoader(context);
        this.mViewApi = loader.createMediaViewVideoRendererApi(this);
        // Initialization takes the mViewApi already made, so it must follow that assignment.
        loader.createDefaultMediaViewVideoRendererApi()
                .initialize(context, this, this.mViewApi, notifyType);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.mViewApi.setNativeAd(nativeAd);
    }

    public void unsetNativeAd() {
        this.mViewApi.unsetNativeAd();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.mViewApi.getAdComponentViewApi().onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // This is forwarded before super, so the implementation hears of it while the view is
        // still attached. Attach is forwarded after super, once the view is attached.
        this.mViewApi.getAdComponentViewApi().onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (this.mViewApi != null) {
            this.mViewApi.getAdComponentViewApi().onVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        this.mViewApi.getAdComponentViewApi().onWindowFocusChanged(hasWindowFocus);
    }
}
