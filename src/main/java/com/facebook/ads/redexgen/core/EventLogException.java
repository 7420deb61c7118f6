/*
 * Exception that carries logging metadata as well as a failure message: SdkEventLogger reads its
 * severity, retryable flag, quota, debug-only flag and message when deciding whether and how to
 * report an event.
 */
package com.facebook.ads.redexgen.core;

import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * Defaults are severity 0, retryable, and quota -1. With quota -1, checkQuota uses the default
 * quota; any other value replaces it.
 */
public final class EventLogException extends Exception {
    private int severity = 0;
    private boolean retryable = true;
    private int quota = -1;
    /**
     * Set only through setPayload; the two-string constructor does not fill it.
     */
    private @Nullable JSONObject payload;

    /**
     * Defaults to false; when true, checkQuota skips the rate-limit hit report.
     */
    private boolean debugOnly;

    public EventLogException(String detailMessage) {
        super(detailMessage);
    }

    public EventLogException(String detailMessage, String payload) {
        // The payload string is appended to the message after a newline, so getPayload still
        // returns null for this constructor.
        super(detailMessage + '\n' + payload);
    }

    public EventLogException(Throwable throwable) {
        super(throwable);
    }

    public final int getSeverity() {
        return this.severity;
    }

    public final int getQuota() {
        return this.quota;
    }

    public final @Nullable JSONObject getPayload() {
        return this.payload;
    }

    public final void setSeverity(int severity) {
        this.severity = severity;
    }

    public final void setQuota(int quota) {
        this.quota = quota;
    }

    public final void setPayload(@Nullable JSONObject payload) {
        this.payload = payload;
    }

    public final void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    public final void setDebugOnly(boolean debugOnlyError) {
        this.debugOnly = debugOnlyError;
    }

    public final boolean isRetryable() {
        return this.retryable;
    }

    public final boolean isDebugOnly() {
        return this.debugOnly;
    }
}
