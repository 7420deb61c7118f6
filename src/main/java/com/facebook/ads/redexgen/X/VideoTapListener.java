/*
 * A touch listener on the renderer's view that starts its video view as a user-started play when a
 * tap ends, and does nothing while the renderer has no video view.
 */
package com.facebook.ads.redexgen.X;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.redexgen.core.ActionState;

public final class VideoTapListener implements View.OnTouchListener {
    public final DefaultMediaViewVideoRenderer videoRenderer;

    public VideoTapListener(DefaultMediaViewVideoRenderer videoRenderer) {
        this.videoRenderer = videoRenderer;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only a finished tap starts the video. Every event is consumed either way.
        if (DefaultMediaViewVideoRenderer.getVideoView(this.videoRenderer) != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // USER_STARTED marks this start as the user's, unlike AUTO_STARTED.
            DefaultMediaViewVideoRenderer.getVideoView(this.videoRenderer).performAction(ActionState.USER_STARTED);
            return true;
        }
        // Returning true on ACTION_DOWN is what lets the view receive the later ACTION_UP.
        return true;
    }
}
