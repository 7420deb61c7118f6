/*
 * Each constant holds a lowercase snake_case key that getKey returns; for example, INTERVAL_MS
 * gives interval_ms.
 */
package com.facebook.ads.redexgen.core;

/**
 * Parameter keys of the error records AdUtils.logEvent sends.
 */
public enum LogParam {
    SESSION_ID("session_id"),
    INTERVAL_MS("interval_ms"),
    CACHE_TIME("cache_time"),
    LIMIT("limit"),
    THRESHOLD("threshold"),
    COUNT("count"),
    CONFIG_VALUE("config_value");

    private final String key;

    LogParam(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
