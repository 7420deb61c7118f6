/*
 * Sets the overlay's check box to checked whenever it receives an event; VideoTapOverlay adds it
 * to the video view's event bus on attach and removes it on detach.
 */
package com.facebook.ads.redexgen.core;

public final class ShowStateListener extends SeekEventHandler {
    public final VideoTapOverlay overlay;

    public ShowStateListener(VideoTapOverlay videoTapOverlay) {
        this.overlay = videoTapOverlay;
    }

    private final void handle(SeekEvent seekEvent) {
        VideoTapOverlay.getCheckBox(this.overlay).setChecked(true);
    }

    @Override
    public final void onEvent(Event event) {
        // Any event that is not a SeekEvent throws ClassCastException.
        handle((SeekEvent) event);
    }
}
