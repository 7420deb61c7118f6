package com.facebook.ads.redexgen.core;

/**
 * Something a VideoView drives: it is attached when added.
 */
public interface VideoViewPlugin {
    void attach(VideoView videoView);

    void detach(VideoView videoView);
}
