/*
 * Fills an ActivityManager.MemoryInfo from the system activity service and stores two of its
 * fields in the factory: availMem under a key from DeviceStatusCollector.decode and lowMemory
 * under low_memory.
 */
package com.facebook.ads.redexgen.core;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.ads.redexgen.X.DeviceStatusCollector;

/**
 * Stores the available memory in bytes and the low-memory flag.
 */
public final class MemoryInfoCollector implements ThrowingRunnable {
    public final CollectorFactory factory;

    public MemoryInfoCollector(CollectorFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void run() throws Throwable {
        // getMemoryInfo fills this fresh object in place.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) CollectorFactory.getContext(this.factory).getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        this.factory.putValue(DeviceStatusCollector.decode(54, 16, 9), memoryInfo.availMem);
        this.factory.putValue("low_memory", memoryInfo.lowMemory);
    }
}
