package com.facebook.ads.redexgen.core;

/**
 * Posted when the player seeks: the range the seek covers.
 */
public final class SeekEvent extends Event {
    private final int from;
    private final int to;

    /**
     * Positions are stored as given, with no check that from comes before to.
     */
    public SeekEvent(int from, int to) {
        this.from = from;
        this.to = to;
    }
}
