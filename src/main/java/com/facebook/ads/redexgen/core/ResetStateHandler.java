/*
 * On a seek event, cancels pending tasks and running transitions, applies visibility with both
 * flags false, and marks the controller paused, which StateChangeHandler checks on the next
 * playback start.
 */
package com.facebook.ads.redexgen.core;

public final class ResetStateHandler extends SeekEventHandler {
    public final VisibilityController controller;

    public ResetStateHandler(VisibilityController visibilityController) {
        this.controller = visibilityController;
    }

    @Override
    public final void onEvent(Event event) {
        SeekEvent seekEvent = (SeekEvent) event;
        VisibilityController.cancelAnimations(this.controller);
        VisibilityController.applyVisibility(this.controller, false, false);
        VisibilityController.setPaused(this.controller, true);
    }
}
