/*
 * Unchecks the overlay's check box whenever it receives an event; onEvent casts to AdViewEvent, so
 * any other event type throws ClassCastException.
 */
package com.facebook.ads.redexgen.core;

public final class HideStateListener extends PlaybackStartListener {
    public final VideoTapOverlay overlay;

    public HideStateListener(VideoTapOverlay overlay) {
        this.overlay = overlay;
    }

    private final void handle(AdViewEvent adViewEvent) {
        VideoTapOverlay.getCheckBox(this.overlay).setChecked(false);
    }

    @Override
    public final void onEvent(Event event) {
        handle((AdViewEvent) event);
    }
}
