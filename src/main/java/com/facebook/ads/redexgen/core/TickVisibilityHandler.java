/*
 * On each progress tick, when auto-hide is off and every target is hidden, cancels running
 * transitions and shows the targets again with applyVisibility(true, false). With auto-hide
 * disabled, hidden targets keep coming back while playback advances.
 */
package com.facebook.ads.redexgen.core;

public final class TickVisibilityHandler extends ProgressTickListener {
    public final VisibilityController controller;

    public TickVisibilityHandler(VisibilityController visibilityController) {
        this.controller = visibilityController;
    }

    @Override
    public final void onEvent(Event event) {
        ProgressTickEvent tickEvent = (ProgressTickEvent) event;
        if (!VisibilityController.isAutoHide(this.controller) && VisibilityController.allInState(this.controller, TransitionState.HIDDEN)) {
            VisibilityController.cancelAnimations(this.controller);
            VisibilityController.applyVisibility(this.controller, true, false);
        }
    }
}
