package com.facebook.ads.redexgen.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SdkEventLogger's sampling, queue and quota settings and PeriodicLogFlusher's interval, read from
 * SdkConfig on every call.
 */
public final class SdkSettings {
    private SdkSettings() { }

    public static int getConfiguredEventLimit(Context context) {
        // -1 when unset, which never raises the default quota in checkQuota.
        return SdkConfig.getInstance(context).getInt("event_limit", -1);
    }

    public static int getPendingEventLimit(Context context) {
        // 100 when unset. At most this many entries are held before initialize.
        return SdkConfig.getInstance(context).getInt("pending_event_limit", 100);
    }

    /** A percentage; below 1 turns all event logging off. */
    public static int getEventSampling(Context context) {
        return SdkConfig.getInstance(context).getInt("event_sampling", 100);
    }

    public static int getEventSamplingMultiplier(Context context) {
        // Used only when a per-event entry is null or negative. Its product with event_sampling is
        // divided by 10000.
        return SdkConfig.getInstance(context).getInt("event_sampling_multiplier", 100);
    }

    public static int getCacheEventsSampling(Context context) {
        // -1 when unset, so shouldLogEvent skips this override.
        return SdkConfig.getInstance(context).getInt("cache_event_sampling", -1);
    }

    public static int getTypedEventSampling(Context context) {
        // -1 when unset, so shouldLogEvent skips this override.
        return SdkConfig.getInstance(context).getInt("typed_event_sampling", -1);
    }

    public static int getDefaultEventQuota(Context context) {
        return SdkConfig.getInstance(context).getInt("event_quota", 100);
    }

    /** In milliseconds; unset (0) starts no periodic flush. */
    public static long getLogFlushInterval(Context context) {
        return SdkConfig.getInstance(context).getLong("log_flush_interval_ms", 0L);
    }

    public static boolean shouldRetryEvents(Context context) {
        // On by default, so logEventSafely marks events retryable unless this is set to false.
        return SdkConfig.getInstance(context).getBoolean("retry_events", true);
    }

    public static boolean isEventQuotaEnabled(Context context) {
        return SdkConfig.getInstance(context).getBoolean("event_quota_enabled", false);
    }

    /**
     * A JSON object of per-event sampling values, keyed as shouldLogEvent builds its keys. A
     * missing or malformed setting gives an empty map.
     */
    public static HashMap<String, Integer> getPerEventSampling(Context context) {
        HashMap<String, Integer> sampling = new HashMap<>();
        try {
            JSONObject json = new JSONObject(
                SdkConfig.getInstance(context).getString("per_event_sampling", "{}"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // A non-numeric value throws, and the whole map is emptied, not just that key.
                sampling.put(key, json.getInt(key));
            }
        } catch (JSONException e) {
            sampling.clear();
        }
        return sampling;
    }
}
