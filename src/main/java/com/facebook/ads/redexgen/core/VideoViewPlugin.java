package com.facebook.ads.redexgen.core;

/**
 * Something a VideoView drives: it is attached when added and detached when removed.
 */
public interface VideoViewPlugin {
    void attach(VideoView videoView);

    void detach(VideoView videoView);
}
