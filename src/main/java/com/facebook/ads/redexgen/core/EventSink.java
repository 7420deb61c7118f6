package com.facebook.ads.redexgen.core;

import org.json.JSONObject;

/**
 * Destination for SDK events. JsonEventSink is the implementation passed to AdConfig.
 */
public interface EventSink {
    void logEvent(String str, String str2, int i, int i2, int i3, JSONObject jSONObject, EventPayload eventPayload);
}
