/*
 * Process-wide singleton that forwards MotionEvents to a TouchMetadataHandler on the background
 * thread's looper while touch collection is on. The constructor and refresh set the static enabled
 * flag from the config. disable clears it and also stops device tracking. dispatch reads the flag
 * without locking.
 */
package com.facebook.ads.redexgen.core;

import android.os.Message;
import android.view.MotionEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

public final class TouchEventDispatcher {
    @Nullable
    private static TouchEventDispatcher instance;
    private static final AtomicBoolean enabled = new AtomicBoolean();
    private final DeviceInfo deviceInfo;
    private final SignalRequesterConfig config;
    private final TouchMetadataHandler handler;

    /**
     * The arguments are used only on the first call; later calls return the existing instance and
     * ignore them.
     */
    public static synchronized TouchEventDispatcher getInstance(MetadataProvider metadataProvider, DeviceInfo deviceInfo, SignalRequesterConfig config) {
        if (instance == null) {
            instance = new TouchEventDispatcher(metadataProvider, deviceInfo, config);
        }
        return instance;
    }

    private TouchEventDispatcher(MetadataProvider metadataProvider, DeviceInfo deviceInfo, SignalRequesterConfig config) {
        this.deviceInfo = deviceInfo;
        this.config = config;
        enabled.set(this.config.isTouchCollectionEnabled());
        this.handler = new TouchMetadataHandler(BackgroundThreadHolder.getInstance().getThread().getLooper(), metadataProvider);
    }

    /**
     * Re-reads the config, so a changed collection setting takes effect for later dispatch calls.
     */
    public final synchronized void refresh() {
        enabled.set(this.config.isTouchCollectionEnabled());
        if (this.config.isDeviceTrackingEnabled()) {
            this.deviceInfo.startTracking();
        }
    }

    public final synchronized void disable() {
        enabled.set(false);
        this.deviceInfo.stopTracking();
    }

    // Hands the event to the background handler; returns false when disabled
    public final boolean dispatch(MotionEvent motionEvent) {
        if (!enabled.get()) {
            return false;
        }
        Message message = new Message();
        // Must stay in step with the ordinal lookup in TouchMetadataHandler.
        message.what = TouchEventType.MOTION_EVENT.ordinal();
        message.obj = motionEvent;
        // Returns the result of Handler.sendMessage, which is false when the message cannot be
        // queued, for example after the looper quits.
        return this.handler.sendMessage(message);
    }
}
