package com.facebook.ads.redexgen.core;

import android.view.View;

/**
 * Once the overlay's count is up, a click stops the video.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final VideoOverlayView view;

    public OverlayClickListener(VideoOverlayView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        // Clicks before the triggered flag is set, or with no video view attached, do nothing.
        if (VideoOverlayView.getTriggeredFlag(this.view).get() && VideoOverlayView.videoViewOf(this.view) != null) {
            VideoOverlayView.videoViewOf(this.view).stop();
        }
    }
}
