package com.facebook.ads.redexgen.core;

/** Holds an enabled flag together with a start and an end index. */
public final class SpanState {

    private boolean enabled;
    private int startIndex;
    private int endIndex;

    /**
     * Stored as given. There is no check that startIndex is at most endIndex, and without setters
     * the values are fixed after construction.
     */
    public SpanState(boolean enabled, int startIndex, int endIndex) {
        this.enabled = enabled;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public final int getEndIndex() {
        return endIndex;
    }

    public final int getStartIndex() {
        return startIndex;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
