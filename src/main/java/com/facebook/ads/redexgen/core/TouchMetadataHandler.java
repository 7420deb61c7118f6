/*
 * Runs on the given looper and turns each MOTION_EVENT message from TouchEventDispatcher into a
 * MetadataProvider.processTouchEvent call. Other message types are ignored. Every Throwable goes
 * to ErrorLogger instead of reaching the looper.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

public final class TouchMetadataHandler extends Handler {
    private final MetadataProvider metadataProvider;

    public TouchMetadataHandler(Looper looper, MetadataProvider metadataProvider) {
        super(looper);
        this.metadataProvider = metadataProvider;
    }

    @Override
    @SuppressLint({"CatchGeneralException"})
    public final void handleMessage(Message message) {
        try {
            // message.what is a TouchEventType ordinal. An out-of-range value throws and is
            // caught below, so the looper thread does not crash.
            TouchEventType type = TouchEventType.values()[message.what];
            switch (type) {
                case MOTION_EVENT:
                    MotionEvent motionEvent = (MotionEvent) message.obj;
                    // A message with no object is dropped rather than passed on.
                    if (motionEvent != null) {
                        this.metadataProvider.processTouchEvent(motionEvent);
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable th) {
            ErrorLogger.logError(th);
        }
    }
}
