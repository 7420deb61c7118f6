package com.facebook.ads.redexgen.core;

/**
 * Forces the toggle button to unchecked each time playback starts. The event must be an
 * AdViewEvent, but its contents are not read.
 */
public final class UncheckedStateListener extends PlaybackStartListener {
    public final PlayPauseControl controller;

    public UncheckedStateListener(PlayPauseControl playPauseControl) {
        this.controller = playPauseControl;
    }

    private void onPlaybackStart(AdViewEvent adViewEvent) {
        PlayPauseControl.getToggleButton(this.controller).setChecked(false);
    }

    @Override
    public final void onEvent(Event event) {
        onPlaybackStart((AdViewEvent) event);
    }
}
