/*
 * Builds a user-agent string by taking a base user agent and appending decoded labels with the OS
 * version, device details, the SDK version name and the locale. getUserAgent picks the base in
 * this order: the fallback when context is null, a system property on request, an in-memory
 * AtomicReference, a SharedPreferences entry still within the configured cache duration,
 * WebSettings on API 17 and up, then a retried background task. A freshly fetched value is written
 * back to preferences when caching is on. All literal pieces come from decode over a byte table
 * set in the static initializer, and failures are logged through SdkEventLogger.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.facebook.ads.internal.api.BuildConfigApi;
import com.facebook.ads.internal.util.process.ProcessUtils;
import com.facebook.ads.redexgen.X.DeviceInfoProvider;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class UserAgentUtils {
    private static byte[] stringBytes;
    /**
     * Set in the static initializer; returned when context is null or when no base user agent can
     * be obtained.
     */
    public static String defaultUserAgent;
    /**
     * Flips to true the first time an empty label is logged, so later empty labels are not logged
     * again.
     */
    private static final AtomicBoolean EMPTY_INFO_REPORTED = new AtomicBoolean();
    /**
     * In-memory cache shared by all getUserAgent calls; it can hold null after failed retries,
     * which makes the next call fetch again.
     */
    private static final AtomicReference<String> CACHED_USER_AGENT = new AtomicReference<>();

    public static AtomicReference getUserAgentReference() {
        return CACHED_USER_AGENT;
    }

    // Decodes a slice of the byte table with the given key.
    static String decode(int start, int length, int key) {
        // Each byte is XORed with key and with 115, then the bytes become a String in the platform
        // default charset.
        byte[] copyOfRange = Arrays.copyOfRange(stringBytes, start, start + length);
        for (int i = 0; i < copyOfRange.length; i++) {
            copyOfRange[i] = (byte) (copyOfRange[i] ^ key ^ 115);
        }
        return new String(copyOfRange);
    }

    private static void initStringBytes() {
        stringBytes = new byte[]{81, 85, 85, 65, 56, 121, 125, 126, 113, 16, 126, 74, 91, 86, 90, 81, 92, 90, 113, 90, 75, 72, 80, 77, 84, 121, 80, 77, 126, 81, 91, 77, 80, 86, 91, 4, 101, 97, 112, 117, 12, 26, 3, 21, 4, 31, 6, 6, 86, 74, 74, 78, 16, 95, 89, 91, 80, 74, 9, 15, 25, 14, 35, 29, 27, 25, 18, 8, 18, 22, 21, 2, 123, 42, 40, 35, 40, 63, 36, 46, 41, 18, 23, 18, 19, 11, 18, 101, 97, 98, 97, 12, 118, 13, 65, 83, 84, 105, 64, 95, 83, 65, 56, 52, 54, 117, 61, 58, 56, 62, 57, 52, 52, 48, 117, 58, 63, 40, 117, 50, 53, 47, 62, 41, 53, 58, 55, 117, 46, 58, 121, 86, 92, 74, 87, 81, 92, 27, 31, 17, 30, 114, 73, 79, 89, 78, 99, 93, 91, 89, 82, 72, 99, 80, 93, 79, 72, 99, 78, 89, 90, 78, 89, 79, 84, 60, 53, 49, 32, 61, 92, 44, 76, 72, 92, 89, 37};
    }

    /**
     * WebSettings.getDefaultUserAgent exists only from API 17, which is why getUserAgent checks
     * SDK_INT first.
     */
    @TargetApi(17)
    @VisibleForTesting
    private static String getWebViewDefaultUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    @Nullable
    @SuppressLint({"CatchGeneralException"})
    private static String getUserAgentWithRetries(final Context context) {
        // Up to three attempts, pausing between failures.
        for (int i = 0; i < 3; i++) {
            // Each attempt needs a new FutureTask, because a FutureTask runs at most once.
            FutureTask futureTask = new FutureTask(new UserAgentCallable(context));
            ThreadUtils.execute(futureTask);
            try {
                // Blocks without a timeout; any failure, including ExecutionException or an
                // interrupt, reaches the catch.
                return (String) futureTask.get();
            } catch (Throwable th) {
                logError(context, th);
                // After three failures the method returns null, having slept 3 × 500 = 1500 ms.
                SystemClock.sleep(500);
            }
        }
        return null;
    }

    /**
     * Returns the label even when it is empty; only the logging depends on emptiness.
     */
    public static String getCheckedDeviceInfo(Context context, DeviceInfoProvider deviceInfoProvider) {
        String deviceInfo = deviceInfoProvider.getApplicationLabel();
        // An empty value is reported only once per process.
        if (TextUtils.isEmpty(deviceInfo) && !EMPTY_INFO_REPORTED.getAndSet(true)) {
            SdkEventLogger.logEvent(context, decode(73, 7, 62), LogConstants.MISSING_DEVICE_INFO, new EventLogException(decode(41, 7, 57)));
        }
        return deviceInfo;
    }

    @Nullable
    @SuppressLint({"CatchGeneralException"})
    private static String getUserAgent(Context context, boolean useSystemProperty) {
        // With no context nothing is read or cached, and the fallback is returned.
        if (context == null) {
            return defaultUserAgent;
        }
        if (useSystemProperty) {
            // The system property is read on every call and never cached.
            return System.getProperty(decode(48, 10, 77));
        }
        String cachedUserAgent = CACHED_USER_AGENT.get();
        if (cachedUserAgent != null) {
            return cachedUserAgent;
        }
        // A duration of zero or less turns off both the preference read here and the write further
        // down.
        long cacheDuration = ConfigUtils.getUserAgentCacheDuration(context);
        if (cacheDuration > 0) {
            // The preferences file name is made process-specific, and mode 0 is MODE_PRIVATE.
            SharedPreferences sharedPreferences = context.getSharedPreferences(ProcessUtils.getProcessSpecificName(decode(102, 28, 40), context), 0);
            String storedUserAgent = sharedPreferences.getString(decode(58, 10, 15), null);
            long storedTime = sharedPreferences.getLong(decode(142, 23, 79), 0L);
            // A non-empty stored value is used while its age is below the duration; for example,
            // stored at 10000 ms and read at 20000 ms with a duration of 60000 gives an age of
            // 10000 and a hit.
            if (!TextUtils.isEmpty(storedUserAgent) && System.currentTimeMillis() - storedTime < cacheDuration) {
                CACHED_USER_AGENT.set(storedUserAgent);
                return storedUserAgent;
            }
        }
        String userAgent = null;
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                // Throwing is caught and logged, and a null result also falls through to the
                // background retries.
                userAgent = getWebViewDefaultUserAgent(context);
                CACHED_USER_AGENT.set(userAgent);
            } catch (Throwable th) {
                logError(context, th);
            }
        }
        if (userAgent == null) {
            userAgent = getUserAgentWithRetries(context);
            // Stores the result even when it is null, so a failed fetch leaves the cache empty for
            // the next call.
            CACHED_USER_AGENT.set(userAgent);
        }
        if (userAgent == null) {
            return defaultUserAgent;
        }
        if (cacheDuration > 0) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(ProcessUtils.getProcessSpecificName(decode(102, 28, 40), context), 0);
            // Two separate apply calls write the value and its timestamp asynchronously.
            sharedPreferences.edit().putString(decode(58, 10, 15), CACHED_USER_AGENT.get()).apply();
            sharedPreferences.edit().putLong(decode(142, 23, 79), System.currentTimeMillis()).apply();
        }
        return userAgent;
    }

    /**
     * Concatenates the base from getUserAgent with decoded separators and labels around the OS
     * version, the device section, the SDK version name and the default locale. A null base
     * becomes the text "null" through Java string concatenation.
     */
    public static String buildUserAgent(DeviceInfoProvider deviceInfoProvider, Context context, boolean useSystemProperty) {
        return getUserAgent(context, useSystemProperty) + decode(92, 2, 37) + decode(5, 31, 76) + decode(166, 5, 0) + decode(130, 7, 75) + decode(165, 1, 116) + decode(36, 5, 80) + DeviceInfoProvider.OS_VERSION + decode(165, 1, 116) + buildDeviceInfoSection(deviceInfoProvider, context) + decode(172, 5, 121) + BuildConfigApi.getVersionName(context) + decode(165, 1, 116) + decode(137, 5, 46) + Locale.getDefault().toString() + decode(171, 1, 2);
    }

    private static String buildDeviceInfoSection(DeviceInfoProvider deviceInfoProvider, Context context) {
        String section;
        if (ConfigUtils.isDeviceInfoEnabled(context)) {
            // When enabled, the section carries the application label, version name and version
            // code, each followed by the same one-byte separator.
            section = decode(87, 5, 80) + getCheckedDeviceInfo(context, deviceInfoProvider) + decode(165, 1, 116) + decode(68, 5, 39) + deviceInfoProvider.getVersionName() + decode(165, 1, 116) + decode(0, 5, 100) + deviceInfoProvider.getVersionCode() + decode(165, 1, 116);
        } else {
            // A zero-length slice decodes to an empty string, so the section is left out.
            section = decode(130, 0, 71);
        }
        return section;
    }

    /**
     * Shared by the WebSettings path and each failed retry.
     */
    private static void logError(Context context, Throwable th) {
        SdkEventLogger.logEvent(context, decode(94, 8, 69), LogConstants.USER_AGENT_ERROR, new EventLogException(th));
    }

    static {
        // The table must be filled before defaultUserAgent is decoded from it.
        initStringBytes();
        defaultUserAgent = decode(80, 7, 15);
    }

    /**
     * Holds only static members; the private constructor stops instantiation.
     */
    private UserAgentUtils() {
    }
}
