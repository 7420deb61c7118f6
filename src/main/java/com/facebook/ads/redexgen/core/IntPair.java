/*
 * Immutable holder for two int values, set once in the constructor and read through the two
 * getters.
 */
package com.facebook.ads.redexgen.core;

public final class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }
}
