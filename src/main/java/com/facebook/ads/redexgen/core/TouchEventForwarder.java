/*
 * Forwards every touch on the attached view to the video view's event bus as a TouchEvent, then
 * returns false so the touch is not consumed and normal handling continues.
 */
package com.facebook.ads.redexgen.core;

import android.view.MotionEvent;
import android.view.View;

public final class TouchEventForwarder implements View.OnTouchListener {
    public final VideoView videoView;

    public TouchEventForwarder(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        VideoView.eventBusOf(this.videoView).post(new TouchEvent(view, motionEvent));
        return false;
    }
}
