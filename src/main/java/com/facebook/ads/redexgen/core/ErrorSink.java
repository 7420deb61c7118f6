package com.facebook.ads.redexgen.core;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Destination for error reports. Every argument after the map may be null.
 */
public interface ErrorSink {
    void submitError(String str, String str2, Map<String, String> map, @Nullable String str3, @Nullable String str4, @Nullable String str5, @Nullable String str6);
}
