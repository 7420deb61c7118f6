/*
 * Builds one list of five readings for each touch passed to onTouchEvent, all stamped with a
 * single elapsed-realtime value, and hands it to the dispatcher as an ELEMENT list tagged TOUCH.
 * The constructor keeps the dispatcher but not the context or logger.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each touch the sensor session forwards into a TOUCH signal: its action, position,
 * pressure and size.
 */
public final class PassiveScanner {
    private final SensorSignalDispatcher dispatcher;

    public PassiveScanner(Context context, SensorSignalDispatcher dispatcher, EventLogger eventLogger) {
        this.dispatcher = dispatcher;
    }

    public final void onTouchEvent(MotionEvent motionEvent) {
        // Elapsed realtime is not moved by wall-clock changes, and every value and the list share
        // this stamp.
        long now = SystemClock.elapsedRealtime();
        List<SignalResult> values = new ArrayList<>();
        // The masked action drops the pointer-index bits, so a second finger going down reads as
        // ACTION_POINTER_DOWN for any pointer.
        values.add(new IntegerSignalValue(now, null, motionEvent.getActionMasked()));
        // getX and getY give the first pointer's position relative to the view that received the
        // event.
        values.add(new FloatSignalValue(now, null, motionEvent.getX()));
        values.add(new FloatSignalValue(now, null, motionEvent.getY()));
        values.add(new FloatSignalValue(now, null, motionEvent.getPressure()));
        values.add(new FloatSignalValue(now, null, motionEvent.getSize()));
        this.dispatcher.onSignal(new ListSignalValue<>(now, null, values, SignalType.ELEMENT), SensorType.TOUCH);
    }
}
