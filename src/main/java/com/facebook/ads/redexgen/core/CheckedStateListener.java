package com.facebook.ads.redexgen.core;

/**
 * Forces the toggle button to checked on every seek event. The event's contents are not read.
 */
public final class CheckedStateListener extends SeekEventHandler {
    public final PlayPauseControl controller;

    public CheckedStateListener(PlayPauseControl controller) {
        this.controller = controller;
    }

    private void onSeekEvent(SeekEvent event) {
        PlayPauseControl.getToggleButton(this.controller).setChecked(true);
    }

    @Override
    public final void onEvent(Event event) {
        onSeekEvent((SeekEvent) event);
    }
}
