/*
 * Callback that receives one signal event as seven strings, the last two nullable.
 */
package com.facebook.ads.redexgen.core;

import javax.annotation.Nullable;

public interface SignalEventLogger {
    void logEvent(String category, String action, String target, String source, String details, @Nullable String extra, @Nullable String info);
}
