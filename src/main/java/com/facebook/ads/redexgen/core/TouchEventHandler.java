/*
 * Handles MOTION_EVENT messages from SensorSessionManager.onTouchEvent on the looper given at
 * construction, passing each event to the manager's current PassiveScanner. Other message types
 * are ignored. Any throwable is logged instead of reaching the looper, such as a what value
 * outside TouchEventType or a scanner that was never created.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

public final class TouchEventHandler extends Handler {
    public final SensorSessionManager owner;

    public TouchEventHandler(SensorSessionManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override // android.os.Handler
    @SuppressLint({"CatchGeneralException"})
    public final void handleMessage(Message message) {
        try {
            switch (TouchEventType.values()[message.what]) {
                case MOTION_EVENT:
                    MotionEvent motionEvent = (MotionEvent) message.obj;
                    if (motionEvent != null) {
                        // The scanner is read when the message is handled, so an event queued
                        // before a later start goes to whichever scanner is current at that point.
                        SensorSessionManager.getScanner(this.owner).onTouchEvent(motionEvent);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Throwable t) {
            ErrorLogger.logError(t);
        }
    }
}
