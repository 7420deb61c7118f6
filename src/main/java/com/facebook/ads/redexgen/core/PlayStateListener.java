package com.facebook.ads.redexgen.core;

/**
 * Checks the overlay's check box on every event. Any event that is not a PauseEvent throws.
 */
public final class PlayStateListener extends PauseEventListener {
    public final VideoTapOverlay overlay;

    public PlayStateListener(VideoTapOverlay videoTapOverlay) {
        this.overlay = videoTapOverlay;
    }

    private final void handle(PauseEvent pauseEvent) {
        VideoTapOverlay.getCheckBox(this.overlay).setChecked(true);
    }

    @Override
    public final void onEvent(Event event) {
        handle((PauseEvent) event);
    }
}
