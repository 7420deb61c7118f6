/*
 * Reacts to a touch-down on the video while a view is attached and the controller is not paused:
 * it shows hidden targets and restarts the auto-hide countdown.
 */
package com.facebook.ads.redexgen.core;

public final class TouchVisibilityHandler extends TouchEventListener {
    public final VisibilityController controller;

    public TouchVisibilityHandler(VisibilityController visibilityController) {
        this.controller = visibilityController;
    }

    @Override
    public final void onEvent(Event event) {
        TouchEvent touchEvent = (TouchEvent) event;
        if (VisibilityController.getVideoView(this.controller) != null && !VisibilityController.isPaused(this.controller)) {
            // Action 0 is MotionEvent.ACTION_DOWN; moves, ups and other actions are ignored.
            if (touchEvent.getEvent().getAction() == 0) {
                // Clearing every callback first keeps repeated touches from stacking hide tasks,
                // so each press restarts the full delay.
                VisibilityController.getHandler(this.controller).removeCallbacksAndMessages(null);
                if (VisibilityController.allInState(this.controller, TransitionState.HIDDEN)) {
                    VisibilityController.cancelAnimations(this.controller);
                    VisibilityController.applyVisibility(this.controller, true, false);
                }
                if (VisibilityController.isAutoHide(this.controller)) {
                    VisibilityController.getHandler(this.controller).postDelayed(new TouchRestartTask(this), (long) VisibilityController.getHideDelay(this.controller));
                }
            }
        }
    }
}
