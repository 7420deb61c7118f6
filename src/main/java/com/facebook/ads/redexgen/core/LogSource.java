package com.facebook.ads.redexgen.core;

/**
 * Where an error record comes from, as written into it by ExceptionReporter.
 */
public enum LogSource {
    ERROR_SOURCE("sdk");

    private final String value;

    LogSource(String value) {
        this.value = value;
    }

    /**
     * Returns the string for the constant, which is "sdk" for ERROR_SOURCE.
     */
    public final String getValue() {
        return this.value;
    }
}
