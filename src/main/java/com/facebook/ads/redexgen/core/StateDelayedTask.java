/*
 * Delayed task posted by StateChangeHandler. It cancels any running transitions, which also clears
 * the Handler's other pending callbacks, then applies visibility (true, true) to all targets.
 */
package com.facebook.ads.redexgen.core;

public final class StateDelayedTask extends BaseTask {
    public final StateChangeHandler stateChangeHandler;

    public StateDelayedTask(StateChangeHandler stateChangeHandler) {
        this.stateChangeHandler = stateChangeHandler;
    }

    @Override
    public final void runTask() {
        VisibilityController.cancelAnimations(this.stateChangeHandler.controller);
        VisibilityController.applyVisibility(this.stateChangeHandler.controller, true, true);
    }
}
