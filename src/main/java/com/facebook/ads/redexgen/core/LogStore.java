/*
 * Store of log lines: add collects one, dump renders all, reset clears them.
 */
package com.facebook.ads.redexgen.core;

public interface LogStore {
    void add(String category, String name, String detail);

    String dump();

    void reset();
}
