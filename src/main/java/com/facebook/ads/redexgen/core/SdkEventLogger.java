/*
 * Decides whether an SDK event is sampled, then holds it or hands it to a background task, and
 * reports internal failures. logEvent stores the application context, may post a severity-0 event
 * to the main thread as an exception, then runs shouldLogEvent; a sampled event goes to
 * queueEvent. Before initialize, queueEvent keeps events in a bounded pending list; afterwards
 * dispatchEvent wraps each in an EventLogTask on one single-thread executor, so tasks run in
 * submission order. initialize stores the sink and source, sets the flag and schedules a flush of
 * the pending list.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.util.Log;
import android.util.SparseIntArray;

import com.facebook.ads.internal.api.BuildConfigApi;
import com.facebook.ads.internal.util.process.ProcessUtils;
import com.facebook.ads.redexgen.X.EventLogSource;
import com.facebook.ads.redexgen.X.EventLogSink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SdkEventLogger {
    /**
     * Wrapped with Collections.synchronizedList so each add is synchronized; getPendingEvents
     * returns this same list object.
     */
    private static final List<QueuedEvent> pendingEvents =
        Collections.synchronizedList(new ArrayList<>());

    /**
     * Per-type counts used by checkQuota, keyed by eventType alone, so events with different names
     * but one type share a count; an absent key reads as 0.
     */
    @VisibleForTesting public static SparseIntArray eventCounts =
        new SparseIntArray();

    /* Event counts at which a rate-limit hit is reported */
    private static final List<Integer> rateLimitSteps =
        Arrays.asList(10, 50, 100, 1000);
    private static final AtomicBoolean initialized = new AtomicBoolean();
    /**
     * Counts every attempt to queue before initialization, including dropped ones, so it keeps
     * growing past the pending limit.
     */
    private static final AtomicInteger queuedCount = new AtomicInteger();

    private static final AtomicReference<EventLogSink> logSink =
        new AtomicReference<>();

    /**
     * Null until initialize; dispatchEvent then treats console logging as off and passes a null
     * source to EventLogTask.
     */
    private static final AtomicReference<EventLogSource> deviceInfoSource =
        new AtomicReference<>();

    /**
     * One worker thread shared by event tasks and the pending-events flush, so they run one at a
     * time in submission order; public and not final, so it can be replaced.
     */
    @VisibleForTesting public static Executor executor =
        Executors.newSingleThreadExecutor();

    /**
     * When true, logEvent, reportError and logThrowableInternal also post exceptions to the main
     * thread; defaults to false.
     */
    public static boolean
        reportErrors = false;

    private SdkEventLogger() { }

    /**
     * Gives checkQuota a limit that may raise the default quota: 200 for the first name only with
     * code1111, 200 or 50 for the next two names, the configured limit for the fourth, otherwise
     * -1.
     */
    private static int getEventLimit(final String eventName, int eventType, Context context) {
        if (decodeString(404, 7, 65).equals(eventName) &&
                LogConstants.code1111 == eventType) {
            return 200;
        }
        if (decodeString(399, 5, 21).equals(eventName)) {
            return 200;
        }
        if (decodeString(29, 36, 30).equals(eventName)) {
            return 50;
        }
        if (decodeString(75, 15, 45).equals(eventName)) {
            return SdkSettings.getConfiguredEventLimit(context);
        }
        return -1;
    }

    public static List getPendingEvents() {
        return pendingEvents;
    }

    public static AtomicReference getLogSinkReference() {
        return logSink;
    }

    /**
     * Reports the hit as a new event of type code2402 through logEvent, so it is sampled and
     * queued like any other; its fresh exception has quota -1.
     */
    private static void reportRateLimitHit(Context context, int eventType, int count) {
        SdkEventLogger.logEvent(
            context,
            decodeString(65, 10, 17),
            LogConstants.code2402,
            new EventLogException(
                decodeString(192, 33, 106) + eventType,
                decodeString(90, 9, 54) + count));
    }

    public static void initialize(
        Context context,
        EventLogSource deviceInfoSource,
        EventLogSink logSink) {

        // Sink and source are set before the flag, so a thread that sees initialized as true also
        // sees both references.
        SdkEventLogger.logSink.set(logSink);
        SdkEventLogger.deviceInfoSource.set(deviceInfoSource);

        initialized.set(true);

        // The flush task goes on the same single-thread executor, ahead of any EventLogTask queued
        // after this call.
        executor.execute(new PendingEventsFlushTask(context));
    }

    public static void logEvent(
        @Nullable Context context,
        final String eventName,
        final int eventType,
        final EventLogException error) {

        // A null context is reported as an internal error and the event is dropped.
        if (context == null) {
            logThrowableInternal(
                new RuntimeException(decodeString(267, 39, 50)));
        } else {
            AppContextHolder.setAppContext(context);
            Context appContext = context.getApplicationContext();

            // Only severity 0 events raise a main-thread report, so events from logEventSafely and
            // logEventOnce, which set severity 2, never do; in a remote process code2204 is left
            // out.
            if (reportErrors &&
                error.getSeverity() == 0 &&
                (!ProcessUtils.sRemoteProcess ||
                 eventType != LogConstants.code2204)) {

                reportOnMainThread(
                    new RuntimeException(
                        decodeString(115, 44, 13) +
                            eventName + decodeString(99, 16, 66) + eventType,
                        error));
            }

            try {
                // Math.random gives a value in [0, 1) that shouldLogEvent compares against the
                // event's log probability.
                boolean sampled = shouldLogEvent(
                    appContext,
                    eventName,
                    eventType,
                    Math.random(),
                    error);

                if (sampled) {
                    queueEvent(appContext, eventName, eventType, error);
                }
            } catch (Throwable throwable) {
                logThrowableInternal(throwable);
            }
        }
    }

    @SuppressLint("CatchGeneralException")
    public static void logEventSafely(
        Context context,
        String eventName,
        int eventType,
        EventLogException error) {

        // The setters change the caller's exception object, so these values stay if it is logged
        // again.
        try {
            // With quota 1 and quota checks on, checkQuota returns false
            // only for the first event of each type.
            error.setSeverity(2);
            error.setDebugOnly(false);
            error.setQuota(1);

            // shouldLogEvent checks retryable when an event has no per-event sampling entry:
            // retryable events get the base rate, others probability 0.
            if (SdkSettings.shouldRetryEvents(context)) {
                error.setRetryable(true);
            } else {
                error.setRetryable(false);
            }

            logEvent(context, eventName, eventType, error);
        } catch (Throwable throwable) {
            logThrowableInternal(throwable);
        }
    }

    public static void logEventOnce(
        final Context context,
        final String eventName,
        final int eventType,
        final EventLogException error) {

        try {
            // Unlike logEventSafely, this leaves quota and the debug flag as the caller set them,
            // and always turns retries off.
            error.setSeverity(2);
            error.setRetryable(false);
            logEvent(context, eventName, eventType, error);
        } catch (Throwable throwable) {
            logThrowableInternal(throwable);
        }
    }

    private static void queueEvent(
        Context context,
        String eventName,
        int eventType,
        EventLogException error) {

        // Example with a limit of 3: the first two calls see counts 0 and 1 (below 2) and are
        // added, the third sees 2, raises the count to 3 and adds a code2404 marker, and later
        // calls are dropped; a limit of 1 keeps only the marker.
        if (!initialized.get()) {
            // Until initialized, events are held in the pending list, up to a configured size
            int eventQueueSize = SdkSettings.getPendingEventLimit(context);

            if (queuedCount.getAndIncrement() < eventQueueSize - 1) {
                pendingEvents.add(new QueuedEvent(eventName, eventType, error));
            } else if (queuedCount.get() == eventQueueSize) {
                pendingEvents.add(
                    new QueuedEvent(
                        decodeString(65, 10, 17),
                        LogConstants.code2404,
                        new EventLogException(
                            decodeString(225, 42, 61) +
                                eventName +
                                decodeString(443, 1, 21) +
                                eventType)));
            }

            return;
        }

        dispatchEvent(context, eventName, eventType, error, true);
    }

    private static void dispatchEvent(
        Context context,
        String eventName,
        int eventType,
        EventLogException error,
        boolean queue) {

        EventLogSource source = deviceInfoSource.get();
        // Console output happens in debug builds or when the source enables it; with no source
        // only debug builds log.
        boolean collect =
            source != null && source.isConsoleLoggingEnabled();

        if (BuildConfigApi.isDebug() || collect) {
            if (error.getSeverity() == 0) {
                String errorMsg =
                    decodeString(362, 37, 93) +
                        eventName +
                        decodeString(99, 16, 66) +
                        eventType;

                Log.e(decodeString(0, 17, 124), errorMsg, error);
            } else {
                // The detailed message is assembled but not logged
                String details =
                    decodeString(411, 32, 5) +
                        eventName +
                        decodeString(99, 16, 66) +
                        eventType +
                        decodeString(17, 12, 72) +
                        error.getMessage() +
                        decodeString(343, 19, 91) +
                        error.getPayload();
            }
        }

        Runnable task = new EventLogTask(
            context,
            eventName,
            eventType,
            error,
            source);

        // With queue false the task runs on the calling thread, which waits until it finishes.
        if (queue) {
            executor.execute(task);
        } else {
            task.run();
        }
    }

    /**
     * Public path that skips sampling, the pending list and the initialized check, going straight
     * to dispatchEvent.
     */
    public static void sendEvent(
        Context context,
        String eventName,
        int eventType,
        EventLogException error,
        boolean queue) {

        dispatchEvent(context, eventName, eventType, error, queue);
    }

    private static void reportOnMainThread(RuntimeException e) {
        if (reportErrors) {
            new Handler(Looper.getMainLooper()).post(
                new MainThreadExceptionPoster(e));
        }
    }

    public static void logEventWithAppContext(
        final String eventName,
        final int eventType,
        final EventLogException error) {

        // Uses the context stored by an earlier logEvent; if the holder returns null the event is
        // dropped without any log.
        Context applicationContext = AppContextHolder.getAppContext();

        if (applicationContext != null) {
            logEvent(applicationContext, eventName, eventType, error);
        }
    }

    public static void reportError(final Throwable e) {
        // Wraps the throwable under a fixed message before posting; with reporting off this does
        // nothing, not even Log.e.
        if (reportErrors) {
            reportOnMainThread(
                new RuntimeException(
                    decodeString(159, 33, 85),
                    e));
        }
    }

    private static void logThrowableInternal(final Throwable e) {
        // Always written to Log.e under the same tag dispatchEvent uses, whatever reportErrors is.
        Log.e(decodeString(0, 17, 124), decodeString(306, 37, 21), e);

        if (reportErrors) {
            reportOnMainThread(new RuntimeException(e));
        }
    }

    public static void logThrowable(final Throwable e) {
        logThrowableInternal(e);
    }

    @VisibleForTesting
    @SuppressLint("CatchGeneralException")
    private static boolean shouldLogEvent(
        Context context,
        final String eventName,
        final int eventType,
        final double randomValue,
        EventLogException error) {

        try {
            // A base rate below 1 turns sampling off for every event.
            int qrSampling = SdkSettings.getEventSampling(context);

            if (qrSampling < 1) {
                return false;
            }

            HashMap<String, Integer> activePerEventSampling =
                SdkSettings.getPerEventSampling(context);
            // Per-event keys join the name and the type with a one-character separator from the
            // byte table.
            String currentEvent = eventName +
                decodeString(443, 1, 21) + eventType;

            double eventLogProbability = 0.0;
            boolean eventPresentAndActive = false;

            if (activePerEventSampling.keySet().
                    contains(currentEvent)) {

                eventPresentAndActive = true;

                Integer perEventSampling =
                    activePerEventSampling.get(currentEvent);
                // A null mapping is treated like a negative one and falls through to the
                // multiplier branch.
                int samplingValue = perEventSampling != null ? perEventSampling : -1;

                if (samplingValue == 0) {
                    return false;
                } else if (samplingValue > 0) {
                    eventLogProbability = 1.0 / samplingValue;
                } else {
                    int gqrSampling = SdkSettings.getEventSamplingMultiplier(context);
                    if (gqrSampling < 1) {
                        return false;
                    }
                    // Base 10 and multiplier 100 give 10 * 100 / 10000 = 0.1.
                    eventLogProbability = qrSampling * gqrSampling / 10000.0;
                }

            } else if (error.isRetryable()) {

                // Base 10 gives 0.1; events neither listed nor retryable keep 0.0, which the final
                // check never passes.
                eventLogProbability = qrSampling / 100.0;
            }

            // For this name a positive cache sampling rate decides the result by comparing
            // Session.getRandomValue() instead of randomValue; a negative rate falls through to
            // the later checks.
            if (decodeString(399, 5, 21).equals(eventName)) {
                int ecSampling = SdkSettings.getCacheEventsSampling(context);
                if (ecSampling == 0) {
                    return false;
                } else if (ecSampling > 0) {
                    double cacheEventLogProbability = 1.0 / ecSampling;
                    if (eventPresentAndActive) {
                        // Rates multiply: cache rate 2 and per-event value 4 give 0.5 * 0.25 =
                        // 0.125.
                        return Session.getRandomValue() <=
                            cacheEventLogProbability * eventLogProbability;
                    } else {
                        return Session.getRandomValue() <=
                            cacheEventLogProbability;
                    }
                }
            }

            // Same scheme as the cache branch, but with the typed sampling rate and only for this
            // name with code1111.
            if (decodeString(404, 7, 65).equals(eventName) &&
                    LogConstants.code1111 == eventType) {

                int esSampling = SdkSettings.getTypedEventSampling(context);

                if (esSampling == 0) {
                    return false;
                } else if (esSampling > 0) {
                    double cacheEventLogProbability = 1.0 / esSampling;

                    if (eventPresentAndActive) {
                        return Session.getRandomValue() <=
                            cacheEventLogProbability * eventLogProbability;
                    } else {
                        return Session.getRandomValue() <=
                            cacheEventLogProbability;
                    }
                }
            }

            // randomValue lies in [0, 1), so probability 0.1 passes for values from 0.9 up and
            // probability 0 never passes.
            return randomValue >= (1 - eventLogProbability);
        } catch (Throwable throwable) {
            logThrowableInternal(throwable);
        }
        return false;
    }

    @VisibleForTesting
    public static boolean checkQuota(
        Context context,
        final String eventName,
        int eventType,
        EventLogException error) {

        // Returns true when the event is over its quota. With quota checks off, this returns false
        // for every event and counts nothing.
        if (SdkSettings.isEventQuotaEnabled(context)) {
            int eventCount = eventCounts.get(eventType);
            int eventQuota = SdkSettings.getDefaultEventQuota(context);

            // An error quota other than -1 replaces this one. Otherwise getEventLimit can only
            // raise the default.
            if (error.getQuota() != -1) {
                eventQuota = error.getQuota();
            } else {
                int eventLimit =
                    getEventLimit(eventName, eventType, context);

                // A -1 limit from an unmatched name leaves the default unchanged unless the
                // default itself is below -1.
                if (eventQuota < eventLimit) {
                    eventQuota = eventLimit;
                }
            }

            // With quota 1, the first event sees count 0 and passes; the eleventh sees count 10
            // and, unless debug-only, also triggers a rate-limit report.
            if (eventCount >= eventQuota) {
                if (rateLimitSteps.contains(eventCount) && !error.isDebugOnly()) {
                    reportRateLimitHit(context, eventType, eventCount);
                }
                // Counting continues past the quota, so the later steps 50, 100 and 1000 can still
                // be reached and reported.
                eventCounts.put(eventType, eventCount + 1);
                return true;
            }

            eventCounts.put(eventType, eventCount + 1);
            return false;
        }
        return false;
    }

    private static byte[] encodedStrings;

    /**
     * Copies length bytes from startPos, subtracts key plus 96 ('`') from each with the result
     * wrapped to a byte, then builds a String in the platform default charset.
     */
    private static String decodeString(int startPos, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, startPos, startPos + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - '`');
        }
        return new String(bytes);
    }

    static {
        // Runs at class load, after the static fields above it, so the table is filled before any
        // method can call decodeString.
        initEncodedStrings();
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[] { 34, 30, 29, 81, 64, 69, 65, 74, 63, 65, 42, 65, 80, 83, 75, 78, 71, -44, -56, 21, 13, 27, 27, 9, 15, 13, -56, -27, -56, -32, -19, -14, -35, -30, -29,
            -14, -29, -31, -14, -25, -19, -20, -35, -11, -19, -35, -15, -25, -27, -20, -33, -22, -35, -30, -33, -14, -33, -35, -22, -19, -27, -27, -25, -20, -27, -43, -42, -48,
            -35, -32, -40, -40, -38, -33, -40, -17, -15, -20, -15, -18, 1, -18, -20, -7, -4, -12, -12, -10, -5, -12, -39, 5, 11, 4, 10, -5, 8, -48, -74, -50,
            -62, 21, 23, 4, 22, 27, 18, 7, -27, 17, 6, 7, -62, -33, -62, -79, -46, -49, -30, -44, -115, -48, -33, -50, -32, -43, -115, -49, -46, -48, -50, -30,
            -32, -46, -115, -36, -45, -115, -46, -29, -46, -37, -31, -115, -28, -42, -31, -43, -115, -32, -30, -49, -31, -26, -35, -46, -115, -86, -115, -6, 45, 24,
            26, 37, 41, 30, 36, 35, -43, 40, 29, 36, 42, 33, 25, -43, 35, 36, 41, -43, 29, 22, 37, 37, 26, 35, -43, 29, 26, 39,
            26, -29, 30, 57, 57, -22, 55, 43, 56, 67, -22, 47, 64, 47, 56, 62, 61, -22, 57, 48, -22, 61, 63, 44, 62, 67,
            58, 47, -22, 45, 57, 46, 47, 4, -22, -30, 21, 0, 2, 2, 1, 2, 1, -67, 6, 11, -54, 10, 2, 10, 12,
            15, 22, -67, 9, 12, 4, -67, 9, 6, 10, 6, 17, -66, -67, -23, -2, 16, 17, -67, 2, 19, 2, 11, 17,
            -41, -67, -43, -13, 0, -71, 6, -78, -2, 1, -7, -78, -42, -9, -12, 7, -7, -78, -41, 8, -9, 0,
            6, -64, -78, -43, 1, 0, 6, -9, 10, 6, -78, -5, 5, -78, 0, 7, -2, -2, -64, -70, -19, -40, -38,
            -27, -23, -34, -28, -29, -107, -39, -22, -25, -34, -29, -36, -107, -31, -28, -36, -36, -34, -29, -36, -107, -39, -38,
            -41, -22, -36, -107, -38, -21, -38, -29, -23, -93, -25, -37, 28, 31, 31, 36, 47, 36, 42, 41, 28, 39, 4, 41,
            33, 42, -37, -8, -37, 2, 53, 32, 34, 45, 49, 38, 44, 43, -35, 1, 34, 31, 50, 36, -35, 2, 51,
            34, 43, 49, -35, 52, 38, 49, 37, -35, 48, 50, 31, 49, 54, 45, 34, -35, -6, -35, -40, -42, -40,
            -35, -38, 15, 6, 21, 24, 16, 19, 12, -82, -45, -53, -44, -123, -87, -54, -57, -38, -52, -123, -86, -37,
            -54, -45, -39, -123, -36, -50, -39, -51, -123, -40, -38, -57, -39, -34, -43, -54, -123, -94, -123, -81 };
    }
}
