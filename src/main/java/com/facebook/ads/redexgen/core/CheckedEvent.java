package com.facebook.ads.redexgen.core;

/**
 * Posted when the player seeks: the range the seek covers.
 */
public final class CheckedEvent extends Event {
    private final int from;
    private final int to;

    public CheckedEvent(int from, int to) {
        this.from = from;
        this.to = to;
    }
}
