/*
 * Single-method callback handed a Throwable; ExceptionReporter implements it.
 */
package com.facebook.ads.redexgen.core;

public interface ExceptionListener {
    void onException(Throwable throwable);
}
