/*
 * Immutable snapshot of a builder's settings: the constructor copies a subset of
 * SignalRequesterConfigBuilder's fields once, so setter calls made on that builder afterwards do
 * not change a config already built. Only the key, four flags, the event logger, the session info
 * and the exception listener carry over; none of the builder's other settings reach this class. A
 * reference whose setter was never called stays null, and an unset flag is false.
 */
package com.facebook.ads.redexgen.core;

import javax.annotation.Nullable;

/**
 * AdSdkInitializer's settings for touch capture and the signal upload, built by SignalRequesterConfigBuilder.
 */
public final class SignalRequesterConfig {
    @Nullable
    private final String key;
    private final boolean signalEnabled;
    private final boolean uploadEnabled;
    private final boolean touchCollectionEnabled;
    private final boolean deviceTrackingEnabled;
    @Nullable
    private final SignalEventLogger eventLogger;
    @Nullable
    private final SessionInfo sessionInfo;
    @Nullable
    private final ExceptionListener logListener;

    /**
     * Package-private, so configs come only through build(). The builder's field names differ from
     * the getters here: for example, loggingEnabled becomes uploadEnabled and samplingEnabled
     * becomes touchCollectionEnabled.
     */
    SignalRequesterConfig(SignalRequesterConfigBuilder builder) {
        this.key = builder.key;
        this.signalEnabled = builder.analyticsEnabled;
        this.uploadEnabled = builder.loggingEnabled;
        this.touchCollectionEnabled = builder.samplingEnabled;
        this.deviceTrackingEnabled = builder.orientationEnabled;
        this.eventLogger = builder.eventLogger;
        this.sessionInfo = builder.sessionInfo;
        this.logListener = builder.exceptionListener;
    }

    /** Set through setKey. */
    @Nullable
    public final String getKey() {
        return this.key;
    }

    @Nullable
    public final SessionInfo getSessionInfo() {
        return this.sessionInfo;
    }

    /** Set through setExceptionListener. */
    @Nullable
    public final ExceptionListener getLogListener() {
        return this.logListener;
    }

    /** Set through setAnalyticsEnabled. */
    public final boolean isSignalEnabled() {
        return this.signalEnabled;
    }

    /** Set through setLoggingEnabled. */
    public final boolean isUploadEnabled() {
        return this.uploadEnabled;
    }

    /** Set through setSamplingEnabled. */
    public final boolean isTouchCollectionEnabled() {
        return this.touchCollectionEnabled;
    }

    /** Set through setOrientationEnabled: DeviceInfo follows the device's motion sensors. */
    public final boolean isDeviceTrackingEnabled() {
        return this.deviceTrackingEnabled;
    }

    @Nullable
    public final SignalEventLogger getEventLogger() {
        return this.eventLogger;
    }
}
