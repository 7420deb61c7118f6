package com.facebook.ads.redexgen.core;

/**
 * Who asked a VideoView to start.
 */
public enum ActionState {
    /**
     * Passed by VideoTapListener when a tap starts the video.
     */
    USER_STARTED,
    AUTO_STARTED
}
