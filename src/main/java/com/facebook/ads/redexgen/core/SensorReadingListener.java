/*
 * Registers this single listener for each requested sensor type at normal delay, and stop removes
 * it again; stop should get the same list as start so that every registration is undone. Readings
 * arrive in onSensorChanged, which maps the Android sensor type back to its SensorType and wraps
 * all the event's floats into one list signal stamped with elapsed realtime. When there is no
 * sensor service, start and stop do nothing.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Listens to the device sensors of the sensor session and hands each reading to the dispatcher as
 * a signal of its SensorType. A sensor the device lacks is skipped.
 */
public final class SensorReadingListener implements SensorEventListener {
    /**
     * Null when the system offers no sensor service; start and stop then return at once.
     */
    @Nullable
    private final SensorManager sensorManager;
    private final SensorSignalDispatcher dispatcher;

    public SensorReadingListener(Context context, SensorSignalDispatcher dispatcher, EventLogger eventLogger) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.dispatcher = dispatcher;
    }

    public final void start(List<SensorType> sensorTypes) {
        if (this.sensorManager == null) {
            return;
        }
        for (SensorType sensorType : sensorTypes) {
            Sensor sensor = this.sensorManager.getDefaultSensor(sensorType.getAndroidType());
            if (sensor != null) {
                // One listener may be registered for several sensors; onSensorChanged tells them
                // apart by the event's sensor type.
                this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public final void stop(List<SensorType> sensorTypes) {
        if (this.sensorManager == null) {
            return;
        }
        for (SensorType sensorType : sensorTypes) {
            Sensor sensor = this.sensorManager.getDefaultSensor(sensorType.getAndroidType());
            if (sensor != null) {
                this.sensorManager.unregisterListener(this, sensor);
            }
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // The first SensorType whose Android type matches the event is used; a reading of a type
        // with no entry is dropped.
        for (SensorType sensorType : SensorType.values()) {
            if (sensorType.getAndroidType() == sensorEvent.sensor.getType()) {
                // One timestamp serves the list and each of its values. For example, an
                // accelerometer event with three floats yields three FloatSignalValues that share
                // it.
                long now = SystemClock.elapsedRealtime();
                List<SignalResult> values = new ArrayList<>();
                for (float value : sensorEvent.values) {
                    values.add(new FloatSignalValue(now, null, value));
                }
                this.dispatcher.onSignal(new ListSignalValue<>(now, null, values, SignalType.ELEMENT), sensorType);
                // Returning after the first match dispatches each reading only once.
                return;
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
