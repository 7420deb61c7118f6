package com.facebook.ads.redexgen.core;

/**
 * Error types written into the error records that ErrorSink receives.
 */
public enum LogEvent {
    ERROR("error"),
    ERROR_TYPE("exception");

    private final String value;

    LogEvent(String value) {
        this.value = value;
    }

    /**
     * Both getters return the same string, for example "exception" for ERROR_TYPE.
     */
    public final String getName() {
        return this.value;
    }

    public final String getValue() {
        return this.value;
    }
}
