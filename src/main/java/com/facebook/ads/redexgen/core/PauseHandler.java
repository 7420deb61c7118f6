/*
 * On pause, drops any pending delayed work, brings the targets back if every one is hidden, and
 * marks the controller paused. Touches are then ignored, and the next playback start takes
 * StateChangeHandler's paused branch.
 */
package com.facebook.ads.redexgen.core;

public final class PauseHandler extends PauseEventListener {
    public final VisibilityController controller;

    public PauseHandler(VisibilityController visibilityController) {
        this.controller = visibilityController;
    }

    @Override
    public final void onEvent(Event event) {
        PauseEvent pauseEvent = (PauseEvent) event;
        VisibilityController.getHandler(this.controller).removeCallbacksAndMessages(null);
        if (VisibilityController.allInState(this.controller, TransitionState.HIDDEN)) {
            VisibilityController.cancelAnimations(this.controller);
            // Uses applyVisibility(true, false), the same call a touch makes on hidden targets.
            VisibilityController.applyVisibility(this.controller, true, false);
        }
        VisibilityController.setPaused(this.controller, true);
    }
}
