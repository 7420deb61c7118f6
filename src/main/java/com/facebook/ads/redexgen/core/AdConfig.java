package com.facebook.ads.redexgen.core;

import javax.annotation.Nullable;

/**
 * Signal collection settings. The instance side is built by AdConfigBuilder in
 * AdsRuntime.initSession and feeds the sensor stack: SensorSessionManager, SignalController and
 * the signal factories.
 */
public final class AdConfig {
    private static final float TOLERANCE = 0.001f;
    /**
     * Window for non-numeric signals, in milliseconds; long and float signals use the 1 s window
     * below.
     */
    private static final long SIGNAL_DEDUP_WINDOW_MS = 60000L;
    private static final long NUMERIC_SIGNAL_DEDUP_WINDOW_MS = 1000L;
    private static final int DEFAULT_CAPACITY = 10;
    private static final long CHECK_INTERVAL_SECONDS = 60L;
    private static final int THRESHOLD = 1;
    private static final int COUNT = 1;

    private final boolean enabled;
    private final EventLogger eventLogger;
    @Nullable
    private final ErrorSink errorSink;
    @Nullable
    private final ExceptionListener exceptionListener;

    /**
     * Only debug, errorSink and exceptionListener are read here; EventLogger receives the builder
     * for the rest.
     */
    AdConfig(AdConfigBuilder builder) {
        this.enabled = builder.debug;
        this.eventLogger = new EventLogger(builder);
        this.errorSink = builder.errorSink;
        this.exceptionListener = builder.exceptionListener;
    }

    /** Largest difference at which two float signals count as equal. */
    public static float getTolerance() {
        return TOLERANCE;
    }

    public static long getSignalDedupWindowMs() {
        return SIGNAL_DEDUP_WINDOW_MS;
    }

    /** Long and float signals change often, so their window is shorter. */
    public static long getNumericSignalDedupWindowMs() {
        return NUMERIC_SIGNAL_DEDUP_WINDOW_MS;
    }

    /** Set through the builder's setDebug; SignalController starts only while it is true. */
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final EventLogger getEventLogger() {
        return this.eventLogger;
    }

    @Nullable
    public final ErrorSink getErrorSink() {
        return this.errorSink;
    }

    @Nullable
    public final ExceptionListener getExceptionListener() {
        return this.exceptionListener;
    }

    /** No per-type capacity is configured, so every type uses getDefaultCapacity. */
    @Nullable
    public final Integer getCapacity(int signalType) {
        return null;
    }

    public final int getDefaultCapacity() {
        return DEFAULT_CAPACITY;
    }

    public final long getCheckIntervalSeconds() {
        // In seconds, unlike the dedup windows, which are in milliseconds.
        return CHECK_INTERVAL_SECONDS;
    }

    /**
     * Returns the same constant as getDefaultCapacity, so changing it changes both.
     */
    public final int getLimit() {
        return DEFAULT_CAPACITY;
    }

    public final int getThreshold() {
        return THRESHOLD;
    }

    public final int getCount() {
        return COUNT;
    }

    /**
     * Always an empty JSON object.
     */
    public final String getConfigJson() {
        return "{}";
    }
}
