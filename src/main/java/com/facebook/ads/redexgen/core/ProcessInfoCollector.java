/*
 * Wraps the system ActivityManager and a reused RunningAppProcessInfo to report this process's
 * importance, and creates reporters bound to this instance. readImportance fills the same info
 * object on every call, so calls from several threads share that one object.
 */
package com.facebook.ads.redexgen.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.Arrays;

import javax.annotation.Nullable;

public final class ProcessInfoCollector extends DeviceInfoCollector {
    private static byte[] encodedStrings;
    /**
     * A single instance is reused for every importance read instead of allocating a new one each
     * time.
     */
    private final ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
    private final ActivityManager activityManager;

    // Decodes a slice of the obfuscated string table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int index = 0;
        while (true) {
            if (index >= bytes.length) {
                return new String(bytes);
            }
            bytes[index] = (byte) ((bytes[index] - key) - 39);
            index++;
        }
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-4, -2, 15, 4, 17, 4, 15, 20};
    }

    static {
        initEncodedStrings();
    }

    public ProcessInfoCollector(Context context) {
        // The service name is decoded from the table, and the cast needs that service to be an
        // ActivityManager.
        this.activityManager = (ActivityManager) context.getSystemService(decode(0, 8, 116));
    }

    public static ActivityManager getActivityManager(ProcessInfoCollector collector) {
        return collector.activityManager;
    }

    @Nullable
    private Integer readImportance() {
        // Below API 16 the method returns null rather than an importance value.
        if (Build.VERSION.SDK_INT >= 16 && this.processInfo != null) {
            // getMyMemoryState fills the given object with the state of the calling process.
            ActivityManager.getMyMemoryState(this.processInfo);
            return this.processInfo.importance;
        }
        return null;
    }

    public static Integer getImportance(ProcessInfoCollector collector) {
        return collector.readImportance();
    }

    public final ThrowingRunnable createImportanceReporter() {
        return new ProcessImportanceReporter(this);
    }

    public final ThrowingRunnable createGlConfigReporter() {
        return new GlConfigReporter(this);
    }

    public final ThrowingRunnable createMemoryInfoReporter() {
        return new MemoryInfoReporter(this);
    }
}
