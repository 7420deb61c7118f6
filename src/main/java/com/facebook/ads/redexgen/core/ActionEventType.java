package com.facebook.ads.redexgen.core;

/**
 * The last player event a VideoView posted, and the play/pause click that is logged.
 */
public enum ActionEventType {
    IDLE,
    PAUSED,
    SEEKING,
    STOPPED,
    BUFFERING,
    ERROR,
    /**
     * Not a player state: the play/pause click that is logged.
     */
    PLAY_PAUSE_CLICK
}
