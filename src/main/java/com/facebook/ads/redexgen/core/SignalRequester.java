/*
 * Wires a context and config into touch handling and signal upload. The constructor builds the
 * helper, metadata provider and device info, passes the latter two with the config to the
 * TouchEventDispatcher from getInstance, and installs the config's log listener on ErrorLogger.
 * handleTouch forwards motion events to that dispatcher, setActive refreshes or disables it, and
 * sendSignal builds session info and uploads it when the config allows.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import javax.annotation.Nullable;
import javax.inject.Singleton;

@Singleton
public final class SignalRequester {
    private final Context context;
    @Nullable
    private final SignalHelper signalHelper;
    private final TouchEventDispatcher touchEventDispatcher;
    private final MetadataProvider metadataProvider;
    private final DeviceInfo deviceInfo;
    private final SignalRequesterConfig adConfig;

    public SignalRequester(Context context, SignalRequesterConfig config) {
        this.adConfig = config;
        this.context = context;
        this.signalHelper = SignalHelper.create(context, config);
        this.metadataProvider = new MetadataProvider();
        this.deviceInfo = new DeviceInfo(context);
        this.touchEventDispatcher = TouchEventDispatcher.getInstance(this.metadataProvider, this.deviceInfo, config);
        ErrorLogger.setListener(config.getLogListener());
    }

    public final void handleTouch(MotionEvent motionEvent) {
        this.touchEventDispatcher.dispatch(motionEvent);
    }

    @SuppressLint({"CatchGeneralException"})
    public final void sendSignal(String requestId, String name, String endpoint) {
        SessionInfo sessionInfo;
        try {
            SignalRequesterConfig config = this.adConfig;
            // Checked left to right with short-circuiting: config present, signals enabled, helper
            // present, a non-null session from the builder, then uploads enabled. The session is
            // built before the upload flag is read, so it can be built and then not uploaded.
            if (config != null && config.isSignalEnabled() && this.signalHelper != null && (sessionInfo = new SignalBuilder(this.adConfig).build(endpoint, requestId, name, this.context.getPackageName())) != null && this.adConfig.isUploadEnabled()) {
                new SignalUploader(this.adConfig, sessionInfo, this.signalHelper, this.metadataProvider, this.deviceInfo).uploadSignals(endpoint, requestId, name);
            }
        } catch (Throwable t) {
            ErrorLogger.logError(t);
        }
    }

    /**
     * Synchronized so refresh and disable calls through this instance do not overlap.
     */
    public final synchronized void setActive(boolean isActive) {
        if (isActive) {
            this.touchEventDispatcher.refresh();
        } else {
            this.touchEventDispatcher.disable();
        }
    }
}
