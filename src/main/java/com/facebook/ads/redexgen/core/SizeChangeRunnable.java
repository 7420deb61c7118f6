/*
 * A task that posts a Size event onto the video view's event bus, carrying the width and height
 * captured at construction, so the values are fixed when the task is created.
 */
package com.facebook.ads.redexgen.core;

public final class SizeChangeRunnable extends BaseTask {
    public final int width;
    public final int height;
    public final VideoView videoView;

    @Override // com.facebook.ads.redexgen.core.BaseTask
    public final void runTask() {
        VideoView.eventBusOf(this.videoView).post(new Size(this.width, this.height));
    }

    public SizeChangeRunnable(VideoView videoView, int width, int height) {
        this.videoView = videoView;
        this.width = width;
        this.height = height;
    }
}
