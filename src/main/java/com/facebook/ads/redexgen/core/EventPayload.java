package com.facebook.ads.redexgen.core;

/**
 * Extra data that may ride along with an EventSink event; the sinks do not read it.
 */
public final class EventPayload {
}
