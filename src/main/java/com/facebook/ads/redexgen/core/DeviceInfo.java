package com.facebook.ads.redexgen.core;

import android.content.Context;

import com.facebook.ads.redexgen.X.JD;

import org.json.JSONObject;

/**
 * The device data of a signal upload, kept by JD: memory, battery and, while tracking, the latest
 * accelerometer and gyroscope readings.
 */
public final class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public final void startTracking() {
        JD.A0B(this.context);
    }

    public final void stopTracking() {
        JD.A04();
        JD.A05();
    }

    public final JSONObject getDeviceData() {
        return new JSONObject(JD.A02());
    }
}
