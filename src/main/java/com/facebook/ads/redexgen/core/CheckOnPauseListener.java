package com.facebook.ads.redexgen.core;

/**
 * Checks the controller's toggle button whenever a pause event arrives; nothing in the event is
 * read.
 */
public final class CheckOnPauseListener extends PauseEventListener {
    public final PlayPauseControl controller;

    public CheckOnPauseListener(PlayPauseControl controller) {
        this.controller = controller;
    }

    private final void markChecked(PauseEvent event) {
        PlayPauseControl.getToggleButton(this.controller).setChecked(true);
    }

    @Override
    public final void onEvent(Event event) {
        // The event must be a PauseEvent, or the cast throws. Any bound event checks the
        // controller's check box.
        markChecked((PauseEvent) event);
    }
}
