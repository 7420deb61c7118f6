/*
 * Declares one callback taking an event name, string parameters and a context.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.Map;

public interface EventLogSink {
    void sendEvent(String eventName, Map<String, String> eventParams, Context context);
}
