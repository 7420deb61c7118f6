package com.facebook.ads.redexgen.X;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.facebook.ads.redexgen.core.ListenerAccessToken;

/**
 * Listener for gyroscope readings. Its constructor argument is ignored.
 */
public final class GyroscopeSensorListener implements SensorEventListener {
    private GyroscopeSensorListener() {
    }

    public GyroscopeSensorListener(ListenerAccessToken ignored) {
        this();
    }

    /**
     * Accuracy changes do not affect the stored reading, so they are ignored.
     */
    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }

    // Keeps a single gyroscope reading, then stops listening.
    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(final SensorEvent sensorEvent) {
        // The reading is stored before unregistering. stopGyroscope also clears gyroscopeListener, so a later startTracking call
        // registers a fresh listener.
        DeviceStatusCollector.setGyroscopeReading(sensorEvent.values);
        // Stopping right after the first event makes this a one-shot listener, so later events are
        // not stored.
        DeviceStatusCollector.stopGyroscope();
    }
}
