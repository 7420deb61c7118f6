/*
 * Acts on playback-start events only when the controller is paused and auto-hide is on. It clears
 * the paused flag, then either schedules a hide or hides at once, depending on the targets'
 * states.
 */
package com.facebook.ads.redexgen.core;

public final class StateChangeHandler extends PlaybackStartListener {
    public final VisibilityController controller;

    public StateChangeHandler(VisibilityController visibilityController) {
        this.controller = visibilityController;
    }

    @Override
    public final void onEvent(Event event) {
        AdViewEvent adViewEvent = (AdViewEvent) event;
        if (VisibilityController.isPaused(this.controller) && VisibilityController.isAutoHide(this.controller)) {
            VisibilityController.setPaused(this.controller, false);
            // If every target is SHOWN, or this is the first play since resetVisibility, a
            // StateDelayedTask hides them after the hide delay (2000 ms by default). If every
            // target is still SHOWING, the transition is cancelled and they hide right away. Any
            // other mix of states only unpauses.
            if (VisibilityController.allInState(this.controller, TransitionState.SHOWN) || VisibilityController.isAwaitingFirstPlay(this.controller)) {
                VisibilityController.setAwaitingFirstPlay(this.controller, false);
                VisibilityController.getHandler(this.controller).postDelayed(new StateDelayedTask(this), (long) VisibilityController.getHideDelay(this.controller));
            } else if (VisibilityController.allInState(this.controller, TransitionState.SHOWING)) {
                VisibilityController.cancelAnimations(this.controller);
                VisibilityController.applyVisibility(this.controller, true, true);
            }
        }
    }
}
