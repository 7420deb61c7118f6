/*
 * Reads StatFs for the data directory and stores its available and total bytes under
 * "storage_free" and "storage_total" through the factory. Any failure in StatFs propagates out of
 * run, which declares Throwable.
 */
package com.facebook.ads.redexgen.core;

import android.os.Environment;
import android.os.StatFs;

/**
 * Stores the free and total bytes of the data partition.
 */
public final class StorageInfoCollector implements ThrowingRunnable {
    public final CollectorFactory factory;

    public StorageInfoCollector(CollectorFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void run() throws Throwable {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        this.factory.putValue("storage_free", statFs.getAvailableBytes());
        this.factory.putValue("storage_total", statFs.getTotalBytes());
    }
}
