package com.facebook.ads.redexgen.core;

/**
 * Posted when playback pauses or buffers.
 */
public final class PauseEvent extends IntValueEvent {
    public PauseEvent(int value) {
        // The int is passed unchanged to IntValueEvent.
        super(value);
    }
}
