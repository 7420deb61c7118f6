/*
 * Records the process importance held by the ProcessInfoCollector and two flags derived from it,
 * each under a key decoded from this class's byte table. Below API level 16 all three keys get one
 * placeholder string; when the collector returns null they get a different placeholder; otherwise
 * the raw value and two booleans are written. Every path writes the same three keys.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

import java.util.Arrays;

public final class ProcessImportanceReporter implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final ProcessInfoCollector collector;

    // Decodes a shifted string from the shared byte table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte is shifted down by the call's key plus a fixed 69, wrapping when cast back
            // to a byte.
            bytes[i] = (byte) (((bytes[i] - key) - 4) - 65);
        }
        return new String(bytes);
    }

    private static void initStrings() {
        encodedStrings = new byte[]{-17, -4, -4, -7, -4, 12, 27, 27, 10, 33, 20, 30, 20, 13, 23, 16, -47, -32, -32, -49, -39, -35, -32, -33, -30, -28, -47, -34, -45, -43, 50, 43, 40, 43, 44, 52, 43, -6, 9, 9, -8, -1, 8, 11, -2, 0, 11, 8, 14, 7, -3};
    }

    static {
        initStrings();
    }

    public ProcessImportanceReporter(ProcessInfoCollector sink) {
        this.collector = sink;
    }

    @Override // com.facebook.ads.redexgen.core.ThrowingRunnable
    public final void run() throws Throwable {
        if (Build.VERSION.SDK_INT < 16) {
            this.collector.putStringValue(decode(16, 14, 43), decode(30, 7, 120));
            this.collector.putStringValue(decode(5, 11, 102), decode(30, 7, 120));
            this.collector.putStringValue(decode(37, 14, 84), decode(30, 7, 120));
            return;
        }
        // The value may be null, which takes the placeholder branch below.
        Integer setting = ProcessInfoCollector.getImportance(this.collector);
        if (setting == null) {
            this.collector.putStringValue(decode(16, 14, 43), decode(0, 5, 69));
            this.collector.putStringValue(decode(5, 11, 102), decode(0, 5, 69));
            this.collector.putStringValue(decode(37, 14, 84), decode(0, 5, 69));
            return;
        }
        this.collector.putValue(decode(16, 14, 43), setting);
        // True for exactly 100 or 200 and false otherwise: 200 gives true, 300 gives false.
        this.collector.putValue(decode(5, 11, 102), setting.intValue() == 100 || setting.intValue() == 200);
        // True only for 100, so 100 sets both flags while 200 sets only the previous one.
        this.collector.putValue(decode(37, 14, 84), setting.intValue() == 100);
    }
}
