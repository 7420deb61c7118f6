/*
 * Receives one event: version, device id, two codes, callback hash, JSON body and payload.
 */
package com.facebook.ads.redexgen.core;

import org.json.JSONObject;

public interface EventSink {
    void logEvent(String sdkVersion, String deviceId, int eventCode, int eventType, int callbackHash, JSONObject body, EventPayload eventPayload);
}
