/*
 * Collects settings through chained setters, each of which stores its argument without any check
 * and returns this same builder; build() then turns the current values into a
 * SignalRequesterConfig. The fields are package-private so that the config's constructor can read
 * them directly. No setter validates its input, so null references, negative counts and repeated
 * calls are all taken as given, and the last call to a setter wins.
 */
package com.facebook.ads.redexgen.core;

/**
 * Builds AdSdkInitializer's SignalRequesterConfig. AdsRuntime's AdConfig has its own AdConfigBuilder; the two
 * share no setter.
 */
public final class SignalRequesterConfigBuilder {
    /**
     * Fields that are never set keep Java defaults: null for references, false for flags and 0 for
     * the two counts.
     */
    String key;
    /**
     * Becomes the config's isSignalEnabled.
     */
    boolean analyticsEnabled;
    /**
     * Not copied into SignalRequesterConfig, and neither are the two counts, the per-touch flags,
     * edgeFlagsEnabled, autoPlayEnabled, signalMode, muted or debugMode; setting them changes
     * nothing that a built config exposes.
     */
    boolean videoEnabled;
    /**
     * Plain ints with no bounds check: 0 when never set, and a negative value is stored as it is.
     */
    int maxEventCount;
    int maxBatchSize;
    SignalEventLogger eventLogger;
    /**
     * Read by the config as isTouchCollectionEnabled.
     */
    boolean samplingEnabled;
    boolean touchDownEnabled;
    boolean touchUpEnabled;
    boolean touchMoveEnabled;
    boolean touchCancelEnabled;
    boolean pressureEnabled;
    boolean touchSizeEnabled;
    boolean coordinatesEnabled;
    boolean timestampsEnabled;
    boolean pointerCountEnabled;
    boolean toolTypeEnabled;
    /**
     * Becomes the config's isDeviceTrackingEnabled.
     */
    boolean orientationEnabled;
    boolean edgeFlagsEnabled;
    boolean autoPlayEnabled;
    SignalMode signalMode;
    boolean muted;
    boolean debugMode;
    SessionInfo sessionInfo;
    /**
     * Becomes the config's isUploadEnabled.
     */
    boolean loggingEnabled;
    ExceptionListener exceptionListener;

    /**
     * Each setter overwrites any earlier value and returns the same builder, so calls chain in any
     * order; for example, setKey("a").setKey("b") leaves "b".
     */
    public final SignalRequesterConfigBuilder setKey(String key) {
        this.key = key;
        return this;
    }

    public final SignalRequesterConfigBuilder setAnalyticsEnabled(boolean analyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setMaxEventCount(int maxEventCount) {
        this.maxEventCount = maxEventCount;
        return this;
    }

    public final SignalRequesterConfigBuilder setMaxBatchSize(int maxBatchSize) {
        this.maxBatchSize = maxBatchSize;
        return this;
    }

    public final SignalRequesterConfigBuilder setEventLogger(SignalEventLogger eventLogger) {
        this.eventLogger = eventLogger;
        return this;
    }

    public final SignalRequesterConfigBuilder setSamplingEnabled(boolean samplingEnabled) {
        this.samplingEnabled = samplingEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setTouchDownEnabled(boolean touchDownEnabled) {
        this.touchDownEnabled = touchDownEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setTouchUpEnabled(boolean touchUpEnabled) {
        this.touchUpEnabled = touchUpEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setTouchMoveEnabled(boolean touchMoveEnabled) {
        this.touchMoveEnabled = touchMoveEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setTouchCancelEnabled(boolean touchCancelEnabled) {
        this.touchCancelEnabled = touchCancelEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setPressureEnabled(boolean pressureEnabled) {
        this.pressureEnabled = pressureEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setTouchSizeEnabled(boolean touchSizeEnabled) {
        this.touchSizeEnabled = touchSizeEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setCoordinatesEnabled(boolean coordinatesEnabled) {
        this.coordinatesEnabled = coordinatesEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setTimestampsEnabled(boolean timestampsEnabled) {
        this.timestampsEnabled = timestampsEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setPointerCountEnabled(boolean pointerCountEnabled) {
        this.pointerCountEnabled = pointerCountEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setToolTypeEnabled(boolean toolTypeEnabled) {
        this.toolTypeEnabled = toolTypeEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setOrientationEnabled(boolean orientationEnabled) {
        this.orientationEnabled = orientationEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setEdgeFlagsEnabled(boolean edgeFlagsEnabled) {
        this.edgeFlagsEnabled = edgeFlagsEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
        return this;
    }

    /**
     * Null is accepted and is also the value when this setter is never called; SignalMode has a
     * single constant, PASSIVE.
     */
    public final SignalRequesterConfigBuilder setSignalMode(SignalMode signalMode) {
        this.signalMode = signalMode;
        return this;
    }

    public final SignalRequesterConfigBuilder setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public final SignalRequesterConfigBuilder setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public final SignalRequesterConfigBuilder setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
        return this;
    }

    public final SignalRequesterConfigBuilder setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
        return this;
    }

    public final SignalRequesterConfigBuilder setExceptionListener(ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
        return this;
    }

    /**
     * Hands this builder to the config constructor, which copies the values at that moment.
     * Changing the builder afterwards leaves that config as it was, and each further build() call
     * yields a separate object.
     */
    public final SignalRequesterConfig build() {
        return new SignalRequesterConfig(this);
    }
}
