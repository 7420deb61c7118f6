package com.facebook.ads.redexgen.core;

public final class PlaybackStartHandler extends PlaybackEventHandler {
    public final VisibilityController controller;

    public PlaybackStartHandler(VisibilityController visibilityController) {
        this.controller = visibilityController;
    }

    @Override
    public final void onEvent(Event event) {
        ProgressTickEvent intBackedBase = (ProgressTickEvent) event;
        // With auto-hide off, this only reveals targets that are all hidden. No later hide is
        // scheduled.
        if (!VisibilityController.isAutoHide(this.controller) && VisibilityController.allInState(this.controller, SessionState.HIDDEN)) {
            VisibilityController.cancelAnimations(this.controller);
            VisibilityController.applyVisibility(this.controller, true, false);
        }
    }
}
