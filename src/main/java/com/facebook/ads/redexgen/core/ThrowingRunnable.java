/*
 * A runnable whose run may throw any Throwable, checked exceptions included; the three reporters
 * here implement it.
 */
package com.facebook.ads.redexgen.core;

public interface ThrowingRunnable {
    void run() throws Throwable;
}
