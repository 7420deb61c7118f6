/*
 * Handles a click on the play/pause control. If a logger is set, it logs a play-pause click. It
 * then starts the video or pauses it, depending on the video view's current state.
 */
package com.facebook.ads.redexgen.core;

import android.view.View;

public final class ActionButtonClickListener implements View.OnClickListener {
    public final PlayPauseControl controller;

    public ActionButtonClickListener(PlayPauseControl playPauseControl) {
        this.controller = playPauseControl;
    }

    @Override
    public final void onClick(View view) {
        // Without a video view there is nothing to control, so the click is dropped and nothing is
        // logged.
        if (PlayPauseControl.getVideoView(this.controller) == null) {
            return;
        }
        // The event is logged before the state switch, so a click is recorded even when the state
        // reaches the default case and nothing else happens.
        if (PlayPauseControl.getEventLogger(this.controller) != null) {
            PlayPauseControl.getEventLogger(this.controller).logEvent(ActionEventType.PLAY_PAUSE_CLICK, null);
        }
        // Prepared, idle, paused and completed states all start playback as a user action, and
        // only STARTED pauses. Any other state ignores the click after it has been logged.
        switch (PlayPauseControl.getVideoView(this.controller).getState()) {
            case PREPARED:
            case IDLE:
            case PAUSED:
            case PLAYBACK_COMPLETED:
                PlayPauseControl.getVideoView(this.controller).performAction(ActionState.USER_STARTED);
                return;
            case STARTED:
                PlayPauseControl.getVideoView(this.controller).pause(true);
                return;
            default:
                return;
        }
    }
}
