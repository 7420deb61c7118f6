/*
 * Sensor callback that copies a sensor event's values into DeviceStatusCollector and then has it
 * stop the accelerometer; accuracy changes are ignored.
 */
package com.facebook.ads.redexgen.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.facebook.ads.redexgen.X.DeviceStatusCollector;

public final class ShakeSensorListener implements SensorEventListener {
    private ShakeSensorListener() {
    }

    /**
     * Public construction takes a ListenerAccessToken, which is not stored; it delegates to the
     * private no-argument constructor.
     */
    public ShakeSensorListener(ListenerAccessToken token) {
        this();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Stores one reading, then unregisters (DeviceStatusCollector.sensorManager), so only the first event after
        // registration is recorded.
        DeviceStatusCollector.setAccelerometerReading(sensorEvent.values);
        DeviceStatusCollector.stopAccelerometer();
    }
}
