package com.facebook.ads.redexgen.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.facebook.ads.redexgen.X.JD;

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
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Stores one reading, then unregisters (JD.A04), so only the first event after
        // registration is recorded.
        JD.A0D(sensorEvent.values);
        JD.A04();
    }
}
