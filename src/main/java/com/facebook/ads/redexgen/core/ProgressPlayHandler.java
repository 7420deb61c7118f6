/*
 * On a playback-start event, advances the owning ProgressBarView toward the player's current
 * position, but only while that view is attached to a player.
 */
package com.facebook.ads.redexgen.core;

public final class ProgressPlayHandler extends PlaybackStartListener {
    public final ProgressBarView owner;

    public ProgressPlayHandler(ProgressBarView owner) {
        this.owner = owner;
    }

    private final void handleEvent(AdViewEvent event) {
        if (ProgressBarView.getPlayer(this.owner) != null) {
            ProgressBarView.updateProgressOf(this.owner);
        }
    }

    @Override // com.facebook.ads.redexgen.core.PlaybackStartListener
    public final void onEvent(Event event) {
        // The event must be an AdViewEvent, or the cast throws ClassCastException.
        handleEvent((AdViewEvent) event);
    }
}
