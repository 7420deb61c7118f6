package com.facebook.ads.redexgen.core;

import android.content.Context;

import com.facebook.ads.redexgen.X.DeviceStatusCollector;

import org.json.JSONObject;

/**
 * The device data of a signal upload, kept by DeviceStatusCollector: memory, battery and, while tracking, the latest
 * accelerometer and gyroscope readings.
 */
public final class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public final void startTracking() {
        DeviceStatusCollector.startTracking(this.context);
    }

    public final void stopTracking() {
        // The two sensors are stopped one by one, while one startTracking call starts tracking.
        DeviceStatusCollector.stopAccelerometer();
        DeviceStatusCollector.stopGyroscope();
    }

    public final JSONObject getDeviceData() {
        // A new JSONObject wraps the collector's current data on every call.
        return new JSONObject(DeviceStatusCollector.getDeviceData());
    }
}
