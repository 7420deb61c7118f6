/*
 * On a seek event, snaps the owning ProgressBarView back to an empty bar, but only while that view
 * is attached to a player.
 */
package com.facebook.ads.redexgen.core;

public final class ProgressSeekHandler extends SeekEventHandler {
    public final ProgressBarView owner;

    public ProgressSeekHandler(ProgressBarView owner) {
        this.owner = owner;
    }

    private final void handleEvent(SeekEvent event) {
        if (ProgressBarView.getPlayer(this.owner) != null) {
            ProgressBarView.resetProgressOf(this.owner);
        }
    }

    @Override // com.facebook.ads.redexgen.core.SeekEventHandler
    public final void onEvent(Event event) {
        // The event must be a SeekEvent, or the cast throws ClassCastException.
        handleEvent((SeekEvent) event);
    }
}
