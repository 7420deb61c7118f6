/*
 * Builds JSON payloads for ad request, cache and bitmap events and hands them to SdkEventLogger
 * wrapped in an EventLogException, but only when an application context exists and the configured
 * sampling rate lets the event through. shouldLog gates the public entry points. logIfSampled and
 * logForKey first build an EventRecord through EventRegistry, and markIfNew normally lets each key
 * through once. Payload keys and messages are decoded from stored bytes on every use. Each method
 * that builds a payload catches Throwable and passes it to SdkEventLogger.reportError instead of
 * throwing.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.X.WallClock;

import java.util.Arrays;

import org.json.JSONObject;

/** Reports sampled ad events through the event logger. */
public final class AdLogger {

    static {
        // Runs before the field initializers below. encodedBytes has no initializer of its own, so
        // the array set here is not overwritten when its declaration is reached.
        initEncodedBytes();
    }

    public static final String TAG = AdLogger.class.getSimpleName();
    /**
     * These severity codes are mutable statics, and logEventDetails compares severity against
     * typeError and typeClick with ==, so reassigning them changes which message it picks.
     */
    public static int typeSuccess = LogConstants.code2110;
    public static int typeFailure = LogConstants.code2111;
    public static int typeImpression = LogConstants.code2112;
    public static int typeClick = LogConstants.code2113;
    public static int typeError = LogConstants.code2119;
    public static int typeWarn = LogConstants.code2120;
    public static int typeDebug = LogConstants.code2121;

    private AdLogger() {}

    /**
     * Returns one of two decoded four-byte strings, chosen by isError.
     */
    public static String getLogType(boolean isError) {
        return isError
            ? decodeString(237, 4, 0x11)
            : decodeString(233, 4, 0x4a);
    }

    /**
     * Reports how long a request took, along with its request and placement ids. Error results use
     * typeWarn and their own message; all other results use typeDebug.
     */
    @SuppressLint("CatchGeneralException")
    public static void logResult(CacheKey cacheKey, boolean isError, long startTimeMs) {
        if (shouldLog()) {
            try {
                JSONObject payload = new JSONObject();
                payload.put(decodeString(152, 14, 0x65), cacheKey.requestId);
                payload.put(decodeString(139, 13, 0x79), cacheKey.placementId);
                // This is the time elapsed since the caller's start stamp. For example, a start of
                // 1000 and a current time of 3500 give 2500 ms, which WallClock.formatSeconds
                // turns into the payload string.
                long durationMs = System.currentTimeMillis() - startTimeMs;
                payload.put(decodeString(171, 9, 0x44), WallClock.formatSeconds(durationMs));
                String message = isError
                    ? decodeString(219, 14, 0x69)
                    : decodeString(107, 11, 0x0e);
                int severity = isError ? typeWarn : typeDebug;

                Context context = AppContextHolder.getAppContext();
                if (context != null) {
                    EventLogException exception = new EventLogException(message);
                    exception.setPayload(payload);
                    // The exception's own severity is fixed at 1; the event's severity is passed
                    // separately as the logEvent argument.
                    exception.setSeverity(1);
                    SdkEventLogger.logEvent(context, decodeString(209, 5, 0x41), severity, exception);
                }
            } catch (Throwable t) {
                SdkEventLogger.reportError(t);
            }
        }
    }

    /**
     * Sampled entry point for bitmap requests. It forwards the request's ids and url with a fixed
     * decoded tag, which logEventDetails stores under the same payload key that logRecord uses for
     * record.eventType.
     */
    public static void logEvent(BitmapRequest request, String eventType, int severity,
                                @Nullable String errorMessage, @Nullable Integer duration, @Nullable Long count) {
        if (shouldLog()) {
            logEventDetails(request.requestId, request.placementId, request.url,
                            decodeString(214, 5, 0x22),
                            eventType, severity, errorMessage, duration, count, null);
        }
    }

    /**
     * Reports a registry record as a success or a failure, using typeSuccess or typeFailure. When
     * reached through logForKey, this shouldLog call is a second sampling draw after the one
     * logForKey already made.
     */
    @SuppressLint("CatchGeneralException")
    public static void logRecord(EventRecord record, boolean success) {
        if (shouldLog()) {
            try {
                JSONObject payload = new JSONObject();
                payload.put(decodeString(152, 14, 0x65), record.requestId);
                payload.put(decodeString(139, 13, 0x79), record.placementId);
                payload.put(decodeString(180, 16, 0x65), record.eventType);
                payload.put(decodeString(196, 13, 0x1e), record.sessionId);

                Context context = AppContextHolder.getAppContext();
                // The key is included only when isCacheKeyLoggingEnabled allows it. The context is not
                // null-checked before this call, unlike in logEventDetails.
                if (ConfigUtils.isCacheKeyLoggingEnabled(context)) {
                    payload.put(decodeString(104, 3, 0x34), record.key);
                }

                String message = success
                    ? decodeString(83, 10, 0x34)
                    : decodeString(93, 11, 0x01);
                int severity = success ? typeSuccess : typeFailure;

                if (context != null) {
                    EventLogException exception = new EventLogException(message);
                    exception.setPayload(payload);
                    exception.setSeverity(1);
                    SdkEventLogger.logEvent(context, decodeString(209, 5, 0x41), severity, exception);
                }
            } catch (Throwable t) {
                SdkEventLogger.reportError(t);
            }
        }
    }

    /**
     * Uses requestId as the registry key and puts eventType into the record's sessionId field.
     * buildRecord looks up the registered CacheRequest by that key.
     */
    public static void logIfSampled(String requestId, String eventType, int severity,
                                    @Nullable String errorMessage, @Nullable Integer duration, @Nullable Long count) {
        if (shouldLog()) {
            String uniqueKey = requestId;
            String sessionId = eventType;
            EventRecord record = EventRegistry.buildRecord(uniqueKey, sessionId);
            // Only the first event for a key goes through, unless its sessionId is the one value
            // markIfNew always accepts. The record's progress is passed on as extraCount.
            if (EventRegistry.markIfNew(record)) {
                logEventDetails(record.requestId, record.placementId, record.key, decodeString(166, 5, 0x32),
                                sessionId, severity, errorMessage, duration, count, record.progress);
            }
        }
    }

    /**
     * Performs no sampling itself; logEvent and logIfSampled sample before calling it. Each
     * nullable argument adds its payload entry only when it is non-null, and numbers are stored as
     * strings, so a count of 42 becomes "42".
     */
    @SuppressLint("CatchGeneralException")
    public static void logEventDetails(String requestId, String placementId, String key, String prefix,
                                       String eventType, int severity, @Nullable String errorMessage,
                                       @Nullable Integer duration, @Nullable Long count, @Nullable Integer extraCount) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(decodeString(152, 14, 0x65), requestId);
            payload.put(decodeString(139, 13, 0x79), placementId);
            payload.put(decodeString(180, 16, 0x65), prefix);

            if (errorMessage != null) {
                payload.put(decodeString(118, 14, 0x17), errorMessage);
            }
            if (duration != null) {
                payload.put(decodeString(42, 22, 0x12), String.valueOf(duration));
            }
            if (count != null) {
                payload.put(decodeString(171, 9, 0x44), String.valueOf(count));
            }
            if (extraCount != null) {
                payload.put(decodeString(132, 7, 0x05), String.valueOf(extraCount));
            }
            payload.put(decodeString(196, 13, 0x1e), eventType);

            Context context = AppContextHolder.getAppContext();
            // The key is added only when a context exists and cache key logging is enabled for it.
            // Without a context, nothing is sent below.
            if (context != null && ConfigUtils.isCacheKeyLoggingEnabled(context)) {
                payload.put(decodeString(104, 3, 0x34), key);
            }

            // The message follows the severity: one text for typeError, one for typeClick, and a
            // default for every other code, including typeWarn and typeDebug.
            String message;
            if (severity == typeError) {
                message = decodeString(19, 23, 0x30);
            } else if (severity == typeClick) {
                message = decodeString(64, 19, 0x68);
            } else {
                message = decodeString(0, 19, 0x24);
            }

            if (context != null) {
                EventLogException exception = new EventLogException(message);
                exception.setPayload(payload);
                exception.setSeverity(1);
                SdkEventLogger.logEvent(context, decodeString(209, 5, 0x41), severity, exception);
            }
        } catch (Throwable t) {
            SdkEventLogger.reportError(t);
        }
    }

    /**
     * Reports the request registered under key once through logRecord, as long as markIfNew
     * accepts it. markIfNew records the key even if logRecord's own sampling then skips the event.
     */
    public static void logForKey(String key, boolean success, String sessionId) {
        if (shouldLog()) {
            String uniqueKey = key;
            EventRecord record = EventRegistry.buildRecord(uniqueKey, sessionId);
            if (EventRegistry.markIfNew(record)) {
                logRecord(record, success);
            }
        }
    }

    /**
     * Returns false when there is no application context or when the rate is 0. Otherwise a
     * positive rate compares a random value to 1/rate, so a rate of 4 passes values up to 0.25.
     */
    public static boolean shouldLog() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return false;
        }
        int samplingRate = ConfigUtils.getSamplingRate(context);
        if (samplingRate == 0) {
            return false;
        }
        // A negative rate logs everything, a positive rate logs one in samplingRate
        return samplingRate < 0 || Session.getRandomValue() <= 1.0 / samplingRate;
    }

    private static byte[] encodedBytes;

    /**
     * Copies length bytes starting at offset, XORs each with key and 0x11, and builds a String
     * with the platform default charset. offset must not exceed the array length.
     */
    private static String decodeString(int offset, int length, int key) {
        byte[] decoded = Arrays.copyOfRange(encodedBytes, offset, offset + length);
        for (int i = 0; i < decoded.length; i++) {
            decoded[i] = (byte) (decoded[i] ^ key ^ 0x11);
        }
        return new String(decoded);
    }

    private static void initEncodedBytes() {
        encodedBytes = new byte[] {
            118, 84, 86, 93, 80, 21, 81, 92, 70, 94, 21, 70, 64, 86, 86, 80,
            70, 70, 27, 98, 64, 66, 73, 68, 1, 69, 78, 86, 79, 77, 78, 64,
            69, 1, 71, 64, 72, 77, 84, 83, 68, 15, 98, 103, 92, 96, 113, 102,
            98, 119, 106, 117, 102, 92, 112, 106, 121, 102, 92, 97, 122, 119, 102, 112,
            58, 24, 26, 17, 28, 89, 29, 16, 10, 18, 89, 31, 24, 16, 21, 12,
            11, 28, 87, 102, 68, 70, 77, 64, 5, 77, 76, 81, 11, 83, 113, 115,
            120, 117, 48, 125, 121, 99, 99, 62, 80, 87, 73, 92, 126, 124, 119, 122,
            63, 121, 126, 118, 115, 49, 96, 103, 111, 106, 115, 116, 99, 89, 116, 99,
            103, 117, 105, 104, 117, 96, 96, 113, 121, 100, 96, 9, 12, 55, 26, 13,
            25, 29, 13, 27, 28, 55, 1, 12, 21, 16, 43, 18, 27, 6, 25, 21,
            0, 43, 0, 13, 4, 17, 85, 74, 71, 70, 76, 57, 58, 52, 49, 10,
            33, 60, 56, 48, 21, 16, 43, 23, 6, 17, 21, 0, 29, 2, 17, 43,
            0, 13, 4, 17, 108, 110, 108, 103, 106, 80, 108, 96, 97, 123, 106, 119,
            123, 51, 49, 51, 56, 53, 90, 94, 82, 84, 86, 59, 25, 27, 16, 29,
            88, 11, 13, 27, 27, 29, 11, 11, 86, 40, 51, 52, 44, 108, 111, 97,
            100
        };
    }
}
