/*
 * Holds the values that AdLogger writes into an event payload.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

/** Data container describing a single ad event to report. */
public final class EventRecord {

    public final String requestId;
    public final String placementId;
    public final String key;
    /**
     * The only mutable field; EventRegistry.buildRecord fills it from the cached request after
     * construction.
     */
    @Nullable
    public Integer progress;
    public final String eventType;
    public final String sessionId;

    /**
     * The argument order differs from the field order: key comes last.
     */
    public EventRecord(String requestId, String placementId, String eventType, String sessionId, String key) {
        this.requestId = requestId;
        this.placementId = placementId;
        this.eventType = eventType;
        this.sessionId = sessionId;
        this.key = key;
    }
}
