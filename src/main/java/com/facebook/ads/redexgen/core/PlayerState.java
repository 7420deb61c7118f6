package com.facebook.ads.redexgen.core;

/**
 * The states of a VideoView's player.
 */
public enum PlayerState {
    /**
     * Declaration order sets each ordinal; inserting a state shifts those after it.
     */
    IDLE,
    PREPARED,
    STARTED,
    PAUSED,
    BUFFERING,
    SEEKING,
    SEEK_RANGE,
    PLAYBACK_COMPLETED,
    STOPPED,
    ERROR
}
