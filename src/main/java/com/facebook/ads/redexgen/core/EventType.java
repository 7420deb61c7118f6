package com.facebook.ads.redexgen.core;

/**
 * The kind of event SignalUploader logs.
 */
public enum EventType {
    /**
     * The only kind, so every upload is logged as SIGNALS.
     */
    SIGNALS
}
