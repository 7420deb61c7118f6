package com.facebook.ads.redexgen.core;

/**
 * Builds AdSdkInitializer's AdConfig2. AdsRuntime's AdConfig has its own AdConfigBuilder; the two
 * share no setter.
 */
public final class AdConfig2Builder {
    String key;
    boolean analyticsEnabled;
    boolean videoEnabled;
    int maxEventCount;
    int maxBatchSize;
    EventLogger2 eventLogger;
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
    boolean orientationEnabled;
    boolean edgeFlagsEnabled;
    boolean autoPlayEnabled;
    SignalMode signalMode;
    boolean muted;
    boolean debugMode;
    SessionInfo sessionInfo;
    boolean loggingEnabled;
    ExceptionListener exceptionListener;

    public final AdConfig2Builder setKey(String key) {
        this.key = key;
        return this;
    }

    public final AdConfig2Builder setAnalyticsEnabled(boolean analyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
        return this;
    }

    public final AdConfig2Builder setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
        return this;
    }

    public final AdConfig2Builder setMaxEventCount(int maxEventCount) {
        this.maxEventCount = maxEventCount;
        return this;
    }

    public final AdConfig2Builder setMaxBatchSize(int maxBatchSize) {
        this.maxBatchSize = maxBatchSize;
        return this;
    }

    public final AdConfig2Builder setEventLogger(EventLogger2 eventLogger) {
        this.eventLogger = eventLogger;
        return this;
    }

    public final AdConfig2Builder setSamplingEnabled(boolean samplingEnabled) {
        this.samplingEnabled = samplingEnabled;
        return this;
    }

    public final AdConfig2Builder setTouchDownEnabled(boolean touchDownEnabled) {
        this.touchDownEnabled = touchDownEnabled;
        return this;
    }

    public final AdConfig2Builder setTouchUpEnabled(boolean touchUpEnabled) {
        this.touchUpEnabled = touchUpEnabled;
        return this;
    }

    public final AdConfig2Builder setTouchMoveEnabled(boolean touchMoveEnabled) {
        this.touchMoveEnabled = touchMoveEnabled;
        return this;
    }

    public final AdConfig2Builder setTouchCancelEnabled(boolean touchCancelEnabled) {
        this.touchCancelEnabled = touchCancelEnabled;
        return this;
    }

    public final AdConfig2Builder setPressureEnabled(boolean pressureEnabled) {
        this.pressureEnabled = pressureEnabled;
        return this;
    }

    public final AdConfig2Builder setTouchSizeEnabled(boolean touchSizeEnabled) {
        this.touchSizeEnabled = touchSizeEnabled;
        return this;
    }

    public final AdConfig2Builder setCoordinatesEnabled(boolean coordinatesEnabled) {
        this.coordinatesEnabled = coordinatesEnabled;
        return this;
    }

    public final AdConfig2Builder setTimestampsEnabled(boolean timestampsEnabled) {
        this.timestampsEnabled = timestampsEnabled;
        return this;
    }

    public final AdConfig2Builder setPointerCountEnabled(boolean pointerCountEnabled) {
        this.pointerCountEnabled = pointerCountEnabled;
        return this;
    }

    public final AdConfig2Builder setToolTypeEnabled(boolean toolTypeEnabled) {
        this.toolTypeEnabled = toolTypeEnabled;
        return this;
    }

    public final AdConfig2Builder setOrientationEnabled(boolean orientationEnabled) {
        this.orientationEnabled = orientationEnabled;
        return this;
    }

    public final AdConfig2Builder setEdgeFlagsEnabled(boolean edgeFlagsEnabled) {
        this.edgeFlagsEnabled = edgeFlagsEnabled;
        return this;
    }

    public final AdConfig2Builder setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
        return this;
    }

    public final AdConfig2Builder setSignalMode(SignalMode signalMode) {
        this.signalMode = signalMode;
        return this;
    }

    public final AdConfig2Builder setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public final AdConfig2Builder setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public final AdConfig2Builder setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
        return this;
    }

    public final AdConfig2Builder setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
        return this;
    }

    public final AdConfig2Builder setExceptionListener(ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
        return this;
    }

    public final AdConfig2 build() {
        return new AdConfig2(this);
    }
}
