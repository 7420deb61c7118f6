/*
 * A touch listener that returns true for every event, so each touch is consumed here and the
 * view's own touch handling never runs.
 */
package com.facebook.ads.redexgen.X;

import android.view.MotionEvent;
import android.view.View;

public final class RendererTouchConsumer implements View.OnTouchListener {
    public final DefaultMediaViewVideoRenderer videoRenderer;

    public RendererTouchConsumer(DefaultMediaViewVideoRenderer videoRenderer) {
        this.videoRenderer = videoRenderer;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
