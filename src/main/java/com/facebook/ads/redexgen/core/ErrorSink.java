/*
 * Receives one error report: type, source, string properties, and optional message, location,
 * stack trace and class name.
 */
package com.facebook.ads.redexgen.core;

import java.util.Map;

import javax.annotation.Nullable;

public interface ErrorSink {
    void submitError(String errorType, String sourceType, Map<String, String> properties, @Nullable String message, @Nullable String location, @Nullable String stacktrace, @Nullable String className);
}
