package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.facebook.ads.internal.api.BuildConfigApi;
import com.facebook.ads.redexgen.X.DeviceInfoProvider;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * The SDK's settings store. Values live in the app's SharedPreferences file PREFS_NAME, where the
 * app sets them; a missing key gives the caller's default.
 */
public final class SdkConfig {
    public static final String PREFS_NAME = "sdk_config";

    private final SharedPreferences preferences;

    private SdkConfig(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but every wrapper reads the same named preferences file.
     */
    public static SdkConfig getInstance(Context context) {
        return new SdkConfig(context);
    }

    public final int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public final String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    /**
     * The exception report rate, stored as a percent; ExceptionReporter compares it with a random
     * draw in [0, 1).
     */
    public static double getSampleRate(Context context) {
        // An int percent scaled by 100; for example, 25 gives 0.25. The default is 0, and values
        // over 100 give more than 1.
        return getInstance(context).getInt("exception_sample_rate", 0) / 100.0;
    }

    /**
     * Whether AdsRuntime's sensor session may run, set under "sensor_session_enabled"; off unless
     * set. A null context (a touch forwarded without its activity) is let through.
     */
    public static boolean isAllowed(@Nullable Context context) {
        return context == null || getInstance(context).getBoolean("sensor_session_enabled", false);
    }

    /** The most signal uploads AdSdkInitializer.reportSignal queues. */
    public static int getMaxSignalCount(Context context) {
        // 10 when unset.
        return getInstance(context).getInt("max_signal_count", 10);
    }

    public static String getUserAgent(Context context) {
        return UserAgentUtils.buildUserAgent(new DeviceInfoProvider(context), context, true);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSdkVersion(Context context) {
        return BuildConfigApi.getVersionName(context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getPlatform() {
        return "android " + Build.VERSION.RELEASE;
    }

    public static String getRegion(Context context) {
        // Uses the first locale in the configuration's list. getCountry gives an empty string when
        // that locale has no country.
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).toString();
    }

    public static String getScreenInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width first, in pixels; for example, 1080x2340.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    @Nullable
    public static String getCarrier(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null only when the telephony service is unavailable; the name itself may be empty.
        return telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
    }

    @Nullable
    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give null.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo == null ? null : networkInfo.getTypeName();
    }

    /** The app's package and version name. */
    public static String getAppInfo(Context context) {
        try {
            return context.getPackageName() + "/" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Without a version, the result is the bare package name with no slash.
            return context.getPackageName();
        }
    }

    /** The app's placement id, set under "placement_id". */
    public static String getPlacement(Context context) {
        // An empty string when unset.
        return getInstance(context).getString("placement_id", "");
    }

    public static boolean isDebugBuild(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The sensor session's signals by config id: 10800 (touches) and 10810 to 10820 (sensors),
     * each collected for the accepted result codes and dropped when its value repeats.
     */
    @SuppressLint({"UseSparseArrays"})
    public static Map<Integer, SignalConfig> getSensorSignalConfigs(Context context) {
        // Twelve entries: 10800 and the eleven ids 10810 through 10820 inclusive. A new map is
        // built on each call, so a caller's changes stay with that caller.
        Map<Integer, SignalConfig> signals = new HashMap<>();
        signals.put(10800, new SignalConfig(10800, EnumSet.of(SignalFlag.DEFAULT, SignalFlag.COMPARE_VALUE), null));
        for (int id = 10810; id <= 10820; id++) {
            signals.put(id, new SignalConfig(id, EnumSet.of(SignalFlag.DEFAULT, SignalFlag.COMPARE_VALUE), null));
        }
        return signals;
    }
}
