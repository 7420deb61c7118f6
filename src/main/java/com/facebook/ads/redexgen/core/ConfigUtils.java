/*
 * Each getter reads one key from the SdkConfig instance for the given context and passes it a
 * default value. Nothing is cached here, so every call goes back to SdkConfig and a changed
 * configuration is seen on the next read. Callers get a plain value and do not need to know the
 * key names.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;

/**
 * Feature switches and values for the ad, cache and dialog code, read from SdkConfig on every
 * call.
 */
public final class ConfigUtils {
    private ConfigUtils() { }

    public static String getDialogTitle(Context context) {
        return SdkConfig.getInstance(context).getString("dialog_title", "Leave this ad?");
    }

    public static String getDialogMessage(Context context) {
        return SdkConfig.getInstance(context).getString("dialog_message", "The ad will close.");
    }

    public static String getPositiveButtonText(Context context) {
        return SdkConfig.getInstance(context).getString("dialog_positive", "Close");
    }

    public static String getNegativeButtonText(Context context) {
        return SdkConfig.getInstance(context).getString("dialog_negative", "Stay");
    }

    /**
     * Caps how many times playback may run, with 10 as the default.
     */
    public static int getMaxPlayCount(Context context) {
        return SdkConfig.getInstance(context).getInt("max_play_count", 10);
    }

    /** 0 turns cache telemetry off, below 0 logs all of it, N logs one in N. */
    public static int getSamplingRate(Context context) {
        // The default of -1 falls in the "below 0" case, so all cache telemetry is logged unless
        // the key is set.
        return SdkConfig.getInstance(context).getInt("cache_telemetry_sampling", -1);
    }

    /** In milliseconds; 0 or less keeps the user agent only in memory. */
    public static long getUserAgentCacheDuration(Context context) {
        // With the default of 0, the user agent is kept only in memory and nothing is written to
        // persistent storage.
        return SdkConfig.getInstance(context).getLong("user_agent_cache_ms", 0L);
    }

    public static boolean isCachingDisabled(Context context) {
        // Caching stays on unless this key is set to true.
        return SdkConfig.getInstance(context).getBoolean("caching_disabled", false);
    }

    public static boolean isDeviceInfoEnabled(Context context) {
        // This switch, the interstitial-clearing switch, scaled decoding and the video cache all
        // default to true, so they are on unless configured off.
        return SdkConfig.getInstance(context).getBoolean("device_info_enabled", true);
    }

    public static boolean isClearInterstitialAdEnabled(Context context) {
        return SdkConfig.getInstance(context).getBoolean("clear_interstitial_ad", true);
    }

    public static boolean isCacheKeyLoggingEnabled(Context context) {
        return SdkConfig.getInstance(context).getBoolean("log_cache_key", false);
    }

    public static boolean isScaledDecodingEnabled(Context context) {
        return SdkConfig.getInstance(context).getBoolean("scaled_decoding", true);
    }

    public static boolean isVideoCacheEnabled(Context context) {
        return SdkConfig.getInstance(context).getBoolean("video_cache_enabled", true);
    }

    public static boolean useNewDiskCache(Context context) {
        // The newer disk cache is off unless this key is set to true.
        return SdkConfig.getInstance(context).getBoolean("new_disk_cache", false);
    }
}
