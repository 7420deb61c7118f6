/*
 * A task that, when run, posts a new playback event built by VideoView onto the given video view's
 * event bus.
 */
package com.facebook.ads.redexgen.core;

public final class EventBusPostRunnable extends BaseTask {
    public final VideoView videoView;

    @Override // com.facebook.ads.redexgen.core.BaseTask
    public final void runTask() {
        this.videoView.getEventBus().post(VideoView.createPlaybackEvent());
    }

    public EventBusPostRunnable(VideoView videoView) {
        this.videoView = videoView;
    }
}
