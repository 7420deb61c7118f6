package com.facebook.ads.redexgen.core;

import android.hardware.Sensor;

/**
 * A signal source of the sensor session: a device sensor that SensorReadingListener listens to, or the
 * touches that PassiveScanner reads. Each is enabled by its config id, 10800 to 10820.
 */
public enum SensorType {
    /**
     * -1 is no Android sensor type, so TOUCH never matches a reading in onSensorChanged.
     */
    TOUCH(-1),
    SENSOR_10810(Sensor.TYPE_ACCELEROMETER),
    SENSOR_10811(Sensor.TYPE_MAGNETIC_FIELD),
    SENSOR_10812(Sensor.TYPE_GYROSCOPE),
    SENSOR_10813(Sensor.TYPE_PRESSURE),
    ORIENTATION(Sensor.TYPE_ORIENTATION),
    PROXIMITY(Sensor.TYPE_PROXIMITY),
    STEP_DETECTOR(Sensor.TYPE_STEP_DETECTOR),
    LIGHT(Sensor.TYPE_LIGHT),
    SENSOR_10818(Sensor.TYPE_GRAVITY),
    SENSOR_10819(Sensor.TYPE_LINEAR_ACCELERATION),
    SENSOR_10820(Sensor.TYPE_ROTATION_VECTOR);

    /**
     * Keep each type distinct, because onSensorChanged maps a reading to the single constant whose
     * type matches.
     */
    private final int androidType;

    SensorType(int androidType) {
        this.androidType = androidType;
    }

    /** The android.hardware.Sensor type, or -1 for TOUCH. */
    public final int getAndroidType() {
        return this.androidType;
    }
}
