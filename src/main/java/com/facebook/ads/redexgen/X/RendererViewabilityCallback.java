/*
 * Drives the renderer's video from visibility changes: becoming viewable starts playback with
 * AUTO_STARTED when a start is pending or autoplay applies, unless pausedWhenHidden is set, and
 * becoming not viewable pauses it. Both callbacks do nothing while the renderer has no video view.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ActionState;

public final class RendererViewabilityCallback extends ViewabilityListener {
    public final DefaultMediaViewVideoRenderer videoRenderer;

    public RendererViewabilityCallback(DefaultMediaViewVideoRenderer videoRenderer) {
        this.videoRenderer = videoRenderer;
    }

    @Override // com.facebook.ads.redexgen.X.ViewabilityListener
    public final void onViewable() {
        // Does nothing until DefaultMediaViewVideoRenderer has found a VideoView child.
        if (DefaultMediaViewVideoRenderer.getVideoView(this.videoRenderer) == null) {
            return;
        }
        // A set pausedWhenHidden means this pass clears both flags without calling accessPerformAction.
        if (DefaultMediaViewVideoRenderer.isPausedWhenHidden(this.videoRenderer)) {
            DefaultMediaViewVideoRenderer.setStartPending(this.videoRenderer, false);
            DefaultMediaViewVideoRenderer.setPausedWhenHidden(this.videoRenderer, false);
            return;
        }
        // Either the pending flag or accessShouldAutoplay is enough; the flags are cleared
        // afterwards whether or not the action ran.
        if (DefaultMediaViewVideoRenderer.isStartPending(this.videoRenderer) || DefaultMediaViewVideoRenderer.accessShouldAutoplay(this.videoRenderer)) {
            DefaultMediaViewVideoRenderer.accessPerformAction(this.videoRenderer, ActionState.AUTO_STARTED);
        }
        DefaultMediaViewVideoRenderer.setStartPending(this.videoRenderer, false);
        DefaultMediaViewVideoRenderer.setPausedWhenHidden(this.videoRenderer, false);
    }

    @Override // com.facebook.ads.redexgen.X.ViewabilityListener
    public final void onNotViewable() {
        if (DefaultMediaViewVideoRenderer.getVideoView(this.videoRenderer) == null) {
            return;
        }
        // pause is called with false, and no flag changes here, so the next viewable pass alone
        // decides whether playback restarts.
        DefaultMediaViewVideoRenderer.getVideoView(this.videoRenderer).pause(false);
    }
}
