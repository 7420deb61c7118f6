/*
 * Turns a player state into VideoView updates when run. It sets the action event type, sometimes
 * marks the view as transitioning, clears pending handler callbacks for states that halt progress,
 * and posts a matching event on the view's event bus.
 */
package com.facebook.ads.redexgen.core;

public final class StateChangeRunnable extends BaseTask {
    public final int extraValue;
    public final int position;
    public final PlayerState state;
    public final VideoView videoView;

    @Override // com.facebook.ads.redexgen.core.BaseTask
    public final void runTask() {
        // IDLE neither clears the handler nor sets transitioning, so an already scheduled progress
        // tick keeps running.
        if (this.state == PlayerState.IDLE) {
            VideoView.setActionEventType(this.videoView, ActionEventType.IDLE);
            VideoView.eventBusOf(this.videoView).post(VideoView.createIdleEvent());
        } else if (this.state == PlayerState.PAUSED) {
            VideoView.setActionEventType(this.videoView, ActionEventType.PAUSED);
            // Setting transitioning stops ProgressTickRunnable at its next run, even though the
            // handler is not cleared here.
            VideoView.setTransitioning(this.videoView, true);
            VideoView.eventBusOf(this.videoView).post(VideoView.createPausedEvent());
        } else if (this.state == PlayerState.SEEKING) {
            VideoView.setActionEventType(this.videoView, ActionEventType.SEEKING);
            VideoView.setTransitioning(this.videoView, true);
            // Clearing the handler before posting drops queued ticks and all other pending
            // messages; both seek fields carry the same position.
            VideoView.getHandler(this.videoView).removeCallbacksAndMessages(null);
            VideoView.eventBusOf(this.videoView).post(new SeekEvent(this.position, this.position));
        } else if (this.state == PlayerState.STOPPED) {
            VideoView.setActionEventType(this.videoView, ActionEventType.STOPPED);
            VideoView.eventBusOf(this.videoView).post(VideoView.createStoppedEvent());
            // Callbacks are cleared after the stopped event is posted and before resources are
            // released.
            VideoView.getHandler(this.videoView).removeCallbacksAndMessages(null);
            VideoView.releaseResources(this.videoView);
        } else if (this.state == PlayerState.BUFFERING) {
            VideoView.setActionEventType(this.videoView, ActionEventType.BUFFERING);
            // extraValue goes into the PauseEvent here, and the transitioning flag is left
            // unchanged.
            VideoView.eventBusOf(this.videoView).post(new PauseEvent(this.extraValue));
            VideoView.getHandler(this.videoView).removeCallbacksAndMessages(null);
        } else if (this.state == PlayerState.ERROR) {
            VideoView.setActionEventType(this.videoView, ActionEventType.ERROR);
            VideoView.eventBusOf(this.videoView).post(VideoView.createErrorEvent());
            VideoView.getHandler(this.videoView).removeCallbacksAndMessages(null);
        } else if (this.state == PlayerState.SEEK_RANGE) {
            // Uses the same SEEKING action type, but sends extraValue as the first seek field and
            // position as the second.
            VideoView.setActionEventType(this.videoView, ActionEventType.SEEKING);
            VideoView.setTransitioning(this.videoView, true);
            VideoView.getHandler(this.videoView).removeCallbacksAndMessages(null);
            VideoView.eventBusOf(this.videoView).post(new SeekEvent(this.extraValue, this.position));
        }
    }

    /**
     * Only BUFFERING and SEEK_RANGE read the extra value. States not listed do nothing.
     */
    public StateChangeRunnable(VideoView videoView, PlayerState state, int position, int extraValue) {
        this.videoView = videoView;
        this.state = state;
        this.position = position;
        this.extraValue = extraValue;
    }
}
