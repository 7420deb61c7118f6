package com.facebook.ads.redexgen.core;

/**
 * Moves the bar forward on each progress tick, only while a player is attached.
 */
public final class ProgressTickHandler extends ProgressTickListener {
    public final ProgressBarView owner;

    public ProgressTickHandler(ProgressBarView owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        // The tick's own value is unused; the bar computes its progress itself.
        if (ProgressBarView.getPlayer(this.owner) != null) {
            ProgressBarView.updateProgressOf(this.owner);
        }
    }
}
