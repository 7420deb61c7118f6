/*
 * A self-rescheduling task. While the video view is not transitioning, it posts the current
 * playback position as a progress event and then queues itself again after the view's tick
 * interval.
 */
package com.facebook.ads.redexgen.core;

public final class ProgressTickRunnable extends BaseTask {
    public final VideoView videoView;

    @Override // com.facebook.ads.redexgen.core.BaseTask
    public final void runTask() {
        // A run that finds the view transitioning does not repost itself, which ends the tick
        // chain.
        if (!VideoView.isTransitioning(this.videoView)) {
            VideoView.eventBusOf(this.videoView).post(new ProgressTickEvent(this.videoView.getCurrentPositionInMillis()));
            VideoView.getHandler(this.videoView).postDelayed(this, VideoView.getTickInterval(this.videoView));
        }
    }

    public ProgressTickRunnable(VideoView videoView) {
        this.videoView = videoView;
    }
}
