/*
 * Base for overlay views that act as VideoView plugins. attach stores the view before calling
 * onAttach, and detach calls onDetach before clearing it, so both hooks can use getVideoView.
 * Outside an attach/detach pair, getVideoView returns null.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A plugin that is a view laid over the video. Subclasses hook onAttach/onDetach.
 */
public abstract class VideoContainer extends RelativeLayout implements VideoViewPlugin {
    @Nullable
    private VideoView videoView;

    public VideoContainer(Context context) {
        super(context);
    }

    public VideoContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Nullable
    public final VideoView getVideoView() {
        return this.videoView;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    @Override
    public final void attach(VideoView videoView) {
        this.videoView = videoView;
        onAttach();
    }

    @Override
    public final void detach(VideoView videoView) {
        onDetach();
        this.videoView = null;
    }
}
