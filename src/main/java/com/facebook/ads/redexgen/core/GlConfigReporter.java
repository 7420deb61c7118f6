/*
 * Records the device's OpenGL ES version and its required keyboard, navigation and touch-screen
 * types into the ProcessInfoCollector when run. The activity manager comes from the collector, and
 * each value is written under a key decoded from this class's byte table. When the activity
 * manager or its configuration info is null, the same four keys are each given one decoded
 * placeholder string instead, so all four keys are written on either path.
 */
package com.facebook.ads.redexgen.core;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

import java.util.Arrays;

public final class GlConfigReporter implements ThrowingRunnable {
    /**
     * Filled once by the static initializer before any decode call; decode only reads slices of it
     * by offset and length.
     */
    private static byte[] encodedStrings;
    public final ProcessInfoCollector collector;

    // Decodes a masked string from the shared byte table.
    private static String decode(int offset, int length, int key) {
        // Each call copies its slice, so the XOR below never changes the table itself.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Each byte is XORed with both the call's key and a fixed 122; the String is then
            // built with the platform default charset.
            bytes[i] = (byte) (bytes[i] ^ key ^ 122);
        }
        return new String(bytes);
    }

    private static void initStrings() {
        encodedStrings = new byte[]{69, 94, 68, 82, 89, 66, 82, 67, 84, 84, 95, 110, 90, 88, 95, 85, 99, 100, 122, 127, 126, 85, 122, 120, 111, 108, 111, 120, 111, 100, 105, 111, 106, 125, 125, 96, 125, 83, 93, 65, 90, 87, 89, 74, 92, 103, 83, 81, 86, 92, 89, 70, 83, 88, 105, 81, 90, 83, 69, 105, 64, 83, 68, 69, 95, 89, 88};
    }

    static {
        initStrings();
    }

    public GlConfigReporter(ProcessInfoCollector collector) {
        this.collector = collector;
    }

    @Override // com.facebook.ads.redexgen.core.ThrowingRunnable
    public final void run() throws Throwable {
        // A null manager or null configuration info both fall through to the placeholder branch
        // below.
        if (ProcessInfoCollector.getActivityManager(this.collector) != null) {
            ActivityManager activityManager = ProcessInfoCollector.getActivityManager(this.collector);
            if (activityManager.getDeviceConfigurationInfo() != null) {
                ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
                this.collector.putValue(decode(50, 17, 76), configurationInfo.getGlEsVersion());
                this.collector.putValue(decode(37, 13, 66), configurationInfo.reqKeyboardType);
                this.collector.putValue(decode(16, 16, 112), configurationInfo.reqNavigation);
                this.collector.putValue(decode(0, 16, 75), configurationInfo.reqTouchScreen);
                return;
            }
        }
        // The keys here match the four above, each paired with the same placeholder, so every key
        // still gets a value.
        this.collector.putStringValue(decode(50, 17, 76), decode(32, 5, 117));
        this.collector.putStringValue(decode(37, 13, 66), decode(32, 5, 117));
        this.collector.putStringValue(decode(16, 16, 112), decode(32, 5, 117));
        this.collector.putStringValue(decode(0, 16, 75), decode(32, 5, 117));
    }
}
