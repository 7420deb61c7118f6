package com.facebook.ads.redexgen.core;

/**
 * Posted when playback pauses or buffers.
 */
public final class SizedBuffer extends IntValueEvent {
    public SizedBuffer(int value) {
        super(value);
    }
}
