package com.facebook.ads.redexgen.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class ShakeSensorListener implements SensorEventListener {
    private ShakeSensorListener() {
    }

    /**
     * The token only selects this constructor and is not stored.
     */
    public ShakeSensorListener(ListenerAccessToken token) {
        this();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Stores one reading, then calls stopAccelerometer, so only the first event after
        // registration is recorded.
        SensorDataCollector.setAccelerometerValues(sensorEvent.values);
        SensorDataCollector.stopAccelerometer();
    }
}
