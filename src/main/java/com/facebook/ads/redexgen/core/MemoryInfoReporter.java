/*
 * Writes the device's total memory, in whole mebibytes, to the ProcessInfoCollector under one key
 * decoded from this class's byte table. run fills an ActivityManager.MemoryInfo through the
 * collector's activity manager without a null check, so a null manager makes run throw.
 */
package com.facebook.ads.redexgen.core;

import android.app.ActivityManager;

import java.util.Arrays;

public final class MemoryInfoReporter implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final ProcessInfoCollector collector;

    // Decodes a shifted string from the shared byte table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte is shifted down by the call's key plus a fixed 51, wrapping when cast back
            // to a byte.
            bytes[i] = (byte) (((bytes[i] - key) - 5) - 46);
        }
        return new String(bytes);
    }

    private static void initStrings() {
        encodedStrings = new byte[]{-48, -47, -30, -43, -49, -47, -53, -32, -37, -32, -51, -40, -53, -39, -47, -39, -37, -34, -27};
    }

    static {
        initStrings();
    }

    public MemoryInfoReporter(ProcessInfoCollector sink) {
        this.collector = sink;
    }

    @Override // com.facebook.ads.redexgen.core.ThrowingRunnable
    public final void run() throws Throwable {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ProcessInfoCollector.getActivityManager(this.collector).getMemoryInfo(memoryInfo);
        // Integer division by 1048576 (1024 squared) rounds down: 3,221,225,472 bytes gives 3072.
        this.collector.putValue(decode(0, 19, 57), memoryInfo.totalMem / 1048576);
    }
}
