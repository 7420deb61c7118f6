package com.facebook.ads.redexgen.core;

/**
 * Counts the overlay down on each progress tick: "label N" shows the seconds left of the count,
 * and once they are up the detail text shows and the overlay is triggered.
 */
public final class VideoEventListener extends ProgressTickListener {
    public final VideoOverlayView view;

    public VideoEventListener(VideoOverlayView view) {
        this.view = view;
    }

    @Override
    public final void onEvent(Event event) {
        // Once the overlay has triggered, later ticks change nothing.
        if (VideoOverlayView.getTriggeredFlag(this.view).get()) {
            return;
        }
        // The tick value is in milliseconds and divides with truncation: a count of 5 and a tick
        // of 2500 leave 5 - 2 = 3, shown as "label 3"; at 5000 it is 0 and the detail shows.
        int left = VideoOverlayView.getCount(this.view) - ((ProgressTickEvent) event).getValue() / 1000;
        if (left > 0) {
            VideoOverlayView.getLabelView(this.view).setText(VideoOverlayView.getLabel(this.view) + " " + left);
        } else {
            VideoOverlayView.getLabelView(this.view).setText(VideoOverlayView.getDetail(this.view));
            VideoOverlayView.getTriggeredFlag(this.view).set(true);
        }
    }
}
