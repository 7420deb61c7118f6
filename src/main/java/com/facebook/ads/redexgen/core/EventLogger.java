/*
 * The constructor copies the builder's sink, version, device id and a fixed set of named fields.
 * Each log call then builds a fresh JSON body from those fields plus an optional extra and hands
 * it to the sink.
 */
package com.facebook.ads.redexgen.core;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * SignalController's logger, made by AdConfig from its builder's values. Each event goes to the
 * config's EventSink with the result code as event code and the SignalEventType ordinal as event
 * type; the body carries the config's device and app fields.
 */
public final class EventLogger {
    /**
     * When this is null, every log call returns before any JSON is built.
     */
    @Nullable
    private final EventSink eventSink;
    @Nullable
    private final String sdkVersion;
    @Nullable
    private final String deviceId;
    /**
     * Filled only in the constructor. Each log call reads it again and turns the values into
     * strings at that moment.
     */
    private final Map<String, Object> fields = new HashMap<>();

    EventLogger(AdConfigBuilder builder) {
        this.eventSink = builder.eventSink;
        this.sdkVersion = builder.sdkVersion;
        this.deviceId = builder.deviceId;
        // This key is produced by the UserAgentUtils.decode call rather than written as a literal.
        this.fields.put(UserAgentUtils.decode(58, 10, 15), builder.userAgent);
        this.fields.put("package_name", builder.packageName);
        this.fields.put("platform", builder.platform);
        this.fields.put("region", builder.region);
        this.fields.put("signal_flag", builder.signalFlag);
        this.fields.put("locale", builder.locale);
        this.fields.put("screen", builder.screenInfo);
        this.fields.put("carrier", builder.carrier);
        // A null build type is stored as null instead of calling getName on it.
        this.fields.put("build", builder.buildType == null ? null : builder.buildType.getName());
        this.fields.put("network_type", builder.networkType);
        this.fields.put("app_info", builder.appInfo);
        this.fields.put("placement", builder.placement);
    }

    public final void logStart(ResultCode result) {
        log(SignalEventType.START, result, null);
    }

    public final void logStop() {
        // A stop always reports ResultCode.STOPPED, while a start reports whatever result the
        // caller passes.
        log(SignalEventType.STOP, ResultCode.STOPPED, null);
    }

    public final void log(SignalEventType type, ResultCode result, @Nullable Object extra) {
        if (this.eventSink == null) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            for (Map.Entry<String, Object> field : this.fields.entrySet()) {
                // With org.json, putting a null value removes the name, so null fields and a null
                // extra are simply absent from the body.
                body.put(field.getKey(), field.getValue() == null ? null : field.getValue().toString());
            }
            body.put("extra", extra == null ? null : extra.toString());
        } catch (JSONException e) {
            // A JSON failure is reported through ErrorLogger, and the event is then dropped
            // instead of being sent half-built.
            ErrorLogger.logError(e);
            return;
        }
        // The identity hash ties together all events from this one logger instance. The event type
        // is the enum ordinal, so reordering SignalEventType changes the numbers sent.
        this.eventSink.logEvent(this.sdkVersion, this.deviceId, result.getCode(), type.ordinal(), System.identityHashCode(this), body, null);
    }
}
