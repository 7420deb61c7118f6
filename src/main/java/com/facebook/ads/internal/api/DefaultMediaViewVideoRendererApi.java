package com.facebook.ads.internal.api;

import android.content.Context;

import com.facebook.ads.MediaViewVideoRenderer;

/**
 * Wires video playback into a renderer; notifyType 0 starts it muted, 1 with sound.
 */
public interface DefaultMediaViewVideoRendererApi {
    /**
     * viewApi is the renderer's own view API, which playback is wired to.
     */
    void initialize(Context context, MediaViewVideoRenderer renderer,
                    MediaViewVideoRendererApi viewApi, int notifyType);
}
