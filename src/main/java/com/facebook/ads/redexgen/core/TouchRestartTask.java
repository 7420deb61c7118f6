/*
 * Task posted after a touch when auto-hide is on. When the hide delay ends, it cancels pending
 * work and running transitions, then applies visibility (true, true) to all targets.
 */
package com.facebook.ads.redexgen.core;

public final class TouchRestartTask extends BaseTask {
    public final TouchVisibilityHandler touchHandler;

    public TouchRestartTask(TouchVisibilityHandler touchVisibilityHandler) {
        this.touchHandler = touchVisibilityHandler;
    }

    @Override
    public final void runTask() {
        VisibilityController.cancelAnimations(this.touchHandler.controller);
        VisibilityController.applyVisibility(this.touchHandler.controller, true, true);
    }
}
