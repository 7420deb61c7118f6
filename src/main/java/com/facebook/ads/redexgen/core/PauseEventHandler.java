/*
 * Checks that the owner bar has a player before it cancels the bar's animation on each pause
 * event, so a pause that arrives with no player changes nothing.
 */
package com.facebook.ads.redexgen.core;

/**
 * Stops the bar's running step when playback pauses.
 */
public final class PauseEventHandler extends PauseEventListener {
    public final ProgressBarView owner;

    public PauseEventHandler(ProgressBarView owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        if (ProgressBarView.getPlayer(this.owner) != null) {
            ProgressBarView.cancelAnimationOf(this.owner);
        }
    }
}
