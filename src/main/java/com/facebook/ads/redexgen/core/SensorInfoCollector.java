/*
 * A probe that, each time it runs, asks SensorManager for the sensors of all types and stores the
 * size of that list in the factory under sensor_count.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Stores how many sensors the device has.
 */
public final class SensorInfoCollector implements ThrowingRunnable {
    public final CollectorFactory factory;

    public SensorInfoCollector(CollectorFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void run() throws Throwable {
        // A missing sensor service surfaces as an exception from run, which is declared to throw.
        this.factory.putValue("sensor_count", ((SensorManager) CollectorFactory.getContext(this.factory).getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL).size());
    }
}
