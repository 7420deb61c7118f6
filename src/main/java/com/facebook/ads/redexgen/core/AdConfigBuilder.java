/*
 * A fluent builder: each setter stores one value and returns this, so calls chain, and a later
 * call to the same setter replaces the earlier value. build passes the whole builder to AdConfig's
 * constructor. That constructor copies debug, errorSink and exceptionListener and hands the
 * builder to EventLogger. The fields are package-private so AdConfig, in the same package, reads
 * them directly.
 */
package com.facebook.ads.redexgen.core;

import javax.annotation.Nullable;

/**
 * Builds the AdConfig of AdsRuntime's sensor session. AdSdkInitializer's SignalRequesterConfig has its own
 * SignalRequesterConfigBuilder; the two share no setter.
 */
public final class AdConfigBuilder {
    /**
     * Becomes AdConfig.isEnabled; false unless setDebug(true) is called.
     */
    boolean debug;
    /**
     * This field and the other nullable ones stay null unless their setter is called, and no
     * setter rejects null.
     */
    @Nullable String userAgent;
    @Nullable String deviceId;
    @Nullable String sdkVersion;
    @Nullable String packageName;
    @Nullable String platform;
    @Nullable EventSink eventSink;
    /**
     * Copied into AdConfig and returned by its getErrorSink, null if never set.
     */
    @Nullable ErrorSink errorSink;
    @Nullable String region;
    /**
     * The one field with a non-null default, DEFAULT.
     */
    SignalFlag signalFlag = SignalFlag.DEFAULT;
    @Nullable String locale;
    @Nullable String screenInfo;
    @Nullable String carrier;
    /**
     * Holds a class, not a string like the other descriptive fields.
     */
    @Nullable Class<?> buildType;
    @Nullable String networkType;
    @Nullable String appInfo;
    @Nullable String placement;
    /**
     * Copied into AdConfig and returned by getExceptionListener.
     */
    @Nullable ExceptionListener exceptionListener;

    /**
     * Only this flag decides whether SignalController starts, through AdConfig.isEnabled.
     */
    public final AdConfigBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public final AdConfigBuilder setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public final AdConfigBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public final AdConfigBuilder setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public final AdConfigBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public final AdConfigBuilder setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public final AdConfigBuilder setEventSink(EventSink eventSink) {
        this.eventSink = eventSink;
        return this;
    }

    public final AdConfigBuilder setErrorSink(ErrorSink errorSink) {
        this.errorSink = errorSink;
        return this;
    }

    public final AdConfigBuilder setRegion(String region) {
        this.region = region;
        return this;
    }

    public final AdConfigBuilder setSignalFlag(SignalFlag signalFlag) {
        this.signalFlag = signalFlag;
        return this;
    }

    public final AdConfigBuilder setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public final AdConfigBuilder setScreenInfo(String screenInfo) {
        this.screenInfo = screenInfo;
        return this;
    }

    public final AdConfigBuilder setCarrier(String carrier) {
        this.carrier = carrier;
        return this;
    }

    /**
     * Takes any Class object; nothing here limits which.
     */
    public final AdConfigBuilder setBuildType(Class<?> buildType) {
        this.buildType = buildType;
        return this;
    }

    public final AdConfigBuilder setNetworkType(String networkType) {
        this.networkType = networkType;
        return this;
    }

    public final AdConfigBuilder setAppInfo(String appInfo) {
        this.appInfo = appInfo;
        return this;
    }

    public final AdConfigBuilder setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    public final AdConfigBuilder setExceptionListener(ExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
        return this;
    }

    /**
     * Each call builds a new AdConfig from the current values, so the builder can be changed and
     * built again.
     */
    public final AdConfig build() {
        return new AdConfig(this);
    }
}
