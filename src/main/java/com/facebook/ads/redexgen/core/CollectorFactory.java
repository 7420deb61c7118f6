/*
 * Holds the Context and the optional app id, which the device-info collectors read through static
 * accessors. Each create method returns a new ThrowingRunnable bound to this instance. Because the
 * class extends DeviceInfoCollector, the collectors make their putValue and putStringValue calls
 * on this same object, so running several of them fills one shared set of values. Nothing runs on
 * creation; the caller must invoke run on each returned collector.
 */
package com.facebook.ads.redexgen.core;

import android.annotation.SuppressLint;
import android.content.Context;

import javax.annotation.Nullable;

public final class CollectorFactory extends DeviceInfoCollector {
    private final Context context;
    @Nullable
    private final String appId;

    public CollectorFactory(Context context, @Nullable String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * Static accessors take the instance so collectors can read the private fields.
     * BatteryStateCollector uses getContext to register for its broadcast.
     */
    public static Context getContext(CollectorFactory collectorFactory) {
        return collectorFactory.context;
    }

    public static String getAppId(CollectorFactory collectorFactory) {
        return collectorFactory.appId;
    }

    /**
     * Each factory call builds a fresh collector. Calling a method twice yields two runnables that
     * write the same keys onto this object.
     */
    public final ThrowingRunnable createLocaleInfoCollector() {
        return new LocaleInfoCollector(this);
    }

    public final ThrowingRunnable createDisplayInfoCollector() {
        return new DisplayInfoCollector(this);
    }

    public final ThrowingRunnable createMemoryInfoCollector() {
        return new MemoryInfoCollector(this);
    }

    public final ThrowingRunnable createBuildInfoCollector() {
        return new BuildInfoCollector(this);
    }

    @SuppressLint({"CatchGeneralException"})
    public final ThrowingRunnable createPackageInfoCollector() {
        return new PackageInfoCollector(this);
    }

    public final ThrowingRunnable createNetworkInfoCollector() {
        return new NetworkInfoCollector(this);
    }

    public final ThrowingRunnable createStorageInfoCollector() {
        return new StorageInfoCollector(this);
    }

    public final ThrowingRunnable createSensorInfoCollector() {
        return new SensorInfoCollector(this);
    }

    /**
     * The suppressed checks correspond to what BluetoothInfoCollector.run does: it reads the
     * adapter name and address with no permission check and catches Throwable.
     */
    @SuppressLint({"MissingPermission", "CatchGeneralException", "HardwareIds"})
    public final ThrowingRunnable createBluetoothInfoCollector() {
        return new BluetoothInfoCollector(this);
    }

    public final ThrowingRunnable createTimeZoneInfoCollector() {
        return new TimeZoneInfoCollector(this);
    }

    public final ThrowingRunnable createBatteryStateCollector() {
        return new BatteryStateCollector(this);
    }
}
