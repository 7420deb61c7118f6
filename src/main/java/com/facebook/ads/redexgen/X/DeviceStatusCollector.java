/*
 * Collects device status into a static map shared by all callers: available memory, total memory
 * on API 16 and up, battery level and charging state, and available storage. startTracking
 * refreshes memory and battery, then lazily gets the SensorManager and registers one listener each
 * for the accelerometer and the gyroscope. Readings come back through setAccelerometerReading and
 * setGyroscopeReading. getDeviceData returns a fresh HashMap that callers can change without
 * touching the shared state. Every member is static, and the private constructor keeps the class
 * from being instantiated.
 */
package com.facebook.ads.redexgen.X;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.Nullable;

import com.facebook.ads.redexgen.core.EventLogException;
import com.facebook.ads.redexgen.core.SdkEventLogger;
import com.facebook.ads.redexgen.core.ListenerAccessToken;
import com.facebook.ads.redexgen.core.LogConstants;
import com.facebook.ads.redexgen.core.ShakeSensorListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Gathers device values into a shared map. Sensor axes are not stored there; they are added only
 * to the copy that getDeviceData returns.
 */
public final class DeviceStatusCollector {
    // The encoded strings must be ready before the field initializers below decode them.
    static {
        initEncodedStrings();
    }

    // Accelerometer listener
    private static SensorEventListener accelerometerListener;
    // Gyroscope sensor
    private static Sensor gyroscopeSensor;
    // Last accelerometer reading
    private static volatile float[] accelerometerReading;
    // Gyroscope listener
    private static SensorEventListener gyroscopeListener;
    /**
     * Filled by the static block at the top of the class. decode reads slices of it.
     */
    private static byte[] encodedStrings;
    /**
     * Looked up once by startTracking and reused. It stays null if the service is unavailable,
     * which also leaves sensor tracking off.
     */
    private static SensorManager sensorManager = null;
    // Accelerometer sensor
    private static Sensor accelerometerSensor = null;
    // Last gyroscope reading
    private static volatile float[] gyroscopeReading = null;
    // Collected device values
    private static Map<String, String> deviceValues = new ConcurrentHashMap<>();
    // Axis suffixes
    private static String[] axisSuffixes = {
            decode(154, 1, 67),
            decode(0, 1, 47),
            decode(41, 1, 73)
    };
    // Available storage in bytes
    private static final AtomicReference<String> availableStorage = new AtomicReference<>();

    private DeviceStatusCollector() {
    }

    @Nullable
    public static String getAvailableStorage() {
        return availableStorage.get();
    }

    public static Map<String, String> getDeviceData() {
        Map<String, String> deviceData = new HashMap<>();
        // The copy is a snapshot, so later updates to the shared map do not show in it.
        deviceData.putAll(deviceValues);
        addSensorValues(deviceData);
        return deviceData;
    }

    public static void stopAccelerometer() {
        unregisterAccelerometer();
    }

    public static void stopGyroscope() {
        unregisterGyroscope();
    }

    /**
     * Synchronized with startTracking so registering and removing don't interleave. Clearing the field lets
     * the next startTracking call register a new listener.
     */
    private static synchronized void unregisterAccelerometer() {
        // sensorManager is null if startTracking never obtained one. The listener field is cleared
        // either way.
        if (sensorManager != null) {
            sensorManager.unregisterListener(accelerometerListener);
        }
        accelerometerListener = null;
    }

    private static synchronized void unregisterGyroscope() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(gyroscopeListener);
        }
        gyroscopeListener = null;
    }

    public static void updateAvailableStorage(final Context context) {
        StatFs statFs;
        statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Both factors are widened to long before multiplying. For example, 4096-byte blocks times
        // 1,000,000 free blocks is 4,096,000,000, which is beyond the int range.
        Long availableBytes = (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
        String availableText = String.valueOf(availableBytes);
        // The same text goes to the atomic reference for getAvailableStorage and into the shared
        // map.
        availableStorage.set(availableText);
        deviceValues.put(decode(114, 10, 96), availableText);
    }

    private static void updateBatteryState(final Context context) {
        Intent batteryStatus;
        try {
            // Passing a null receiver registers nothing and returns the current sticky battery
            // intent, or null if there is none. On null, no battery values are updated.
            batteryStatus = context.registerReceiver(null, new IntentFilter(decode(70, 37, 31)));
            if (batteryStatus == null) {
                return;
            }
        } catch (IllegalArgumentException e) {
            // Logged and skipped, so startTracking carries on to the sensor setup.
            SdkEventLogger.logEvent(context.getApplicationContext(), decode(3, 7, 16), LogConstants.code2001, new EventLogException(e));
            return;
        }
        // Missing extras read as -1.
        int level = batteryStatus.getIntExtra(decode(10, 5, 22), -1);
        int scale = batteryStatus.getIntExtra(decode(124, 5, 71), -1);
        int status = batteryStatus.getIntExtra(decode(48, 6, 103), -1);
        // 2 and 5 are BatteryManager's charging and full states, and both count as charging.
        boolean isCharging = status == 2 || status == 5;
        // Level becomes a percentage: level 45 of scale 100 gives 45.0. A scale of 0, or the -1
        // default, gives 0.0 instead of being divided by.
        final float batteryLevel = scale > 0 ? ((float) level / (float) scale) * 100.0f : 0.0f;
        deviceValues.put(decode(107, 7, 15), String.valueOf(batteryLevel));
        // Stored as one of two decoded one-character values.
        deviceValues.put(decode(146, 8, 48), isCharging ? decode(2, 1, 69) : decode(1, 1, 7));
    }

    private static void updateMemoryInfo(final Context context) {
        ActivityManager.MemoryInfo memoryInfo;
        memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(decode(138, 8, 21))).getMemoryInfo(memoryInfo);
        // availMem and totalMem are byte counts reported by the system.
        deviceValues.put(decode(54, 16, 9), String.valueOf(memoryInfo.availMem));
        // MemoryInfo.totalMem exists only from API 16 on, so older releases store no total.
        if (Build.VERSION.SDK_INT >= 16) {
            deviceValues.put(decode(15, 12, 116), String.valueOf(memoryInfo.totalMem));
        }
    }

    /**
     * Synchronized with the unregister methods so the listener fields are not set and cleared at
     * the same time. Memory and battery are refreshed on every call, even when the sensor service
     * is missing.
     */
    public static synchronized void startTracking(final Context context) {
        updateMemoryInfo(context);
        updateBatteryState(context);
        // Returning here leaves the sensor readings unset. A later call tries the lookup again.
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(decode(42, 6, 79));
            if (sensorManager == null) {
                return;
            }
        }
        // getDefaultSensor returns null on devices without that sensor.
        if (accelerometerSensor == null) {
            accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (gyroscopeSensor == null) {
            gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }
        // A listener is created even without a sensor, so the field stays non-null and
        // registration is not retried until stopAccelerometer clears it.
        if (accelerometerListener == null) {
            accelerometerListener = new ShakeSensorListener((ListenerAccessToken) null);
            if (accelerometerSensor != null) {
                // 3 is SensorManager.SENSOR_DELAY_NORMAL.
                sensorManager.registerListener(accelerometerListener, accelerometerSensor, 3);
            }
        }
        if (gyroscopeListener == null) {
            // GyroscopeSensorListener keeps one reading and then calls stopGyroscope, which clears
            // this field for the next call.
            gyroscopeListener = new GyroscopeSensorListener((ListenerAccessToken) null);
            if (gyroscopeSensor != null) {
                sensorManager.registerListener(gyroscopeListener, gyroscopeSensor, 3);
            }
        }
    }

    private static void addSensorValues(final Map<String, String> map) {
        // Each volatile field is read once into a local, so a setter running meanwhile cannot swap
        // the array between the null check and the loop.
        float[] accelerometerSnapshot = accelerometerReading;
        float[] gyroscopeSnapshot = gyroscopeReading;
        if (accelerometerSnapshot != null) {
            // The loop stops at the shorter of the three axis suffixes and the reading. A
            // three-value reading gives three keys, each the decoded prefix plus one suffix.
            for (int i = 0; i < Math.min(axisSuffixes.length, accelerometerSnapshot.length); i++) {
                map.put(decode(27, 14, 99) + axisSuffixes[i], String.valueOf(accelerometerSnapshot[i]));
            }
        }
        // With no gyroscope reading yet, only accelerometer keys are added.
        if (gyroscopeSnapshot == null) {
            return;
        }
        for (int i = 0; i < Math.min(axisSuffixes.length, gyroscopeSnapshot.length); i++) {
            map.put(decode(129, 9, 107) + axisSuffixes[i], String.valueOf(gyroscopeSnapshot[i]));
        }
    }

    public static float[] setAccelerometerReading(float[] values) {
        // Written from sensor callbacks and read by addSensorValues. The field is volatile, so
        // other threads see the new array.
        accelerometerReading = values;
        return values;
    }

    public static float[] setGyroscopeReading(float[] values) {
        gyroscopeReading = values;
        return values;
    }

    /**
     * start + length must stay within encodedStrings, or copyOfRange throws.
     */
    public static String decode(int start, int length, int xorByte) {
        // XORs each copied byte with xorByte and 30. For example, decode(0, 1, 47) reads the
        // single byte at index 0.
        byte[] token = Arrays.copyOfRange(encodedStrings, start, start + length);
        for (int i = 0; i < token.length; i++) {
            token[i] = (byte) (token[i] ^ xorByte ^ 30);
        }
        return new String(token);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{
                72, 41, 106, 105, 107, 96, 107, 124, 103, 109, 100, 109, 126, 109, 100, 30, 5, 30, 11, 6,
                53, 7, 15, 7, 5, 24, 19, 28, 30, 30, 24, 17, 24, 15, 18, 16, 24, 9,
                24, 15, 34, 45, 34, 52, 63, 34, 62, 35, 10, 13, 24, 13, 12, 10, 118, 97,
                118, 126, 123, 118, 117, 123, 114, 72, 122, 114, 122, 120, 101, 110, 96, 111, 101, 115, 110,
                104, 101, 47, 104, 111, 117, 100, 111, 117, 47, 96, 98, 117, 104, 110, 111, 47, 67, 64,
                85, 85, 68, 83, 88, 94, 66, 73, 64, 79, 70, 68, 69, 115, 112, 101,
                101, 116, 99, 104, 24, 12, 27, 27, 33, 13, 14, 31, 29, 27, 42, 58, 56,
                53, 60, 7, 26, 1, 20, 1, 28, 26, 27, 42, 106, 104, 127, 98, 125, 98,
                127, 114, 77, 70, 79, 92, 73, 71, 64, 73, 37
        };
    }
}
