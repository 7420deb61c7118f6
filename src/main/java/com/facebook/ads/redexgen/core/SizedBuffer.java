package com.facebook.ads.redexgen.core;

/**
 * Posted when playback pauses or buffers.
 */
public final class SizedBuffer extends BaseBuffer {
    public SizedBuffer(int value) {
        super(value);
    }
}
