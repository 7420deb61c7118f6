/*
 * Reads fields of the app's ApplicationInfo held by the shared InfoCollectorFactory and stores
 * each one, under a key produced by decodeString, in the provider's object map through putValue.
 * Each key comes from the static byte table, which the static initializer fills before any decode
 * can run. Fields that older platform levels do not have get a fixed placeholder text through
 * putStringValue, so they still appear. The run ends by storing the current wall-clock time.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

import java.util.Arrays;

public final class AppInfoCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final InfoCollectorFactory provider;

    // Decodes a slice of the obfuscated string table.
    private static String decodeString(int offset, int length, int key) {
        // Arrays.copyOfRange throws if offset is negative or past the table end, and pads with
        // zero bytes when offset + length runs past the end.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int i = 0;
        while (true) {
            if (i >= bytes.length) {
                // new String(byte[]) decodes with the platform default charset.
                return new String(bytes);
            }
            // The subtraction is done in int and then cut to a byte, so it wraps around: for
            // example a stored 100 with key 10 gives 100 - 10 - 110 = -20.
            bytes[i] = (byte) ((bytes[i] - key) - 110);
            i++;
        }
    }

    private static void initEncodedBytes() {
        encodedStrings = new byte[]{48, 29, 46, 35, 33, 48, 27, 47, 32, 39, 27, 50, 33, 46, 47, 37, 43, 42, -26, -11, -11, -28,
                -21, -15, -26, -20, -8, 31, 46, 46, 29, 49, 45, 51, 48, 33, 35, 29, 34, 39, 48, -31, -35, -30, -45, -25,
                -40, -33, -45, -22, -39, -26, -25, -35, -29, -30, 48, 37, 50, 51, 41, 51, 52, 37, 46, 52, 27, 26, -39,
                -38, -21, -34, -40, -38, -44, -27, -25, -28, -23, -38, -40, -23, -38, -39, -44, -39, -42, -23, -42, -44,
                -39, -34, -25, 51, 66, 66, 49, 70, 51, 69, 61, 49, 51, 56, 56, 59, 64, 59, 70, 75, 36, 51, 51, 34, 51,
                53, 50, 38, 40, 54, 54, 34, 49, 36, 48, 40, 52, 67, 67, 50, 71, 59, 56, 64, 56, 41, 56, 56, 39, 44, 45,
                42, 61, 47, 47, 41, 42, 52, 45, 80, 73, 70, 73, 74, 82, 73, -5, 10, 10, -7, -2, -5, 14, -5, -7, -2, 3,
                12, 72, 87, 87, 70, 74, 72, 91, 76, 78, 86, 89, 96};
    }

    static {
        initEncodedBytes();
    }

    public AppInfoCollector(InfoCollectorFactory infoProvider) {
        this.provider = infoProvider;
    }

    @Override
    public final void run() throws Throwable {
        // Bit 2 of ApplicationInfo.flags is the debuggable flag, so the mask turns it into a
        // boolean.
        boolean debuggable = (InfoCollectorFactory.getApplicationInfo(this.provider).flags & 2) != 0;
        this.provider.putValue(decodeString(135, 14, 90), debuggable);
        // The whole flag word is also stored, so bits that are not tested here are kept.
        this.provider.putValue(decodeString(18, 9, 23), InfoCollectorFactory.getApplicationInfo(this.provider).flags);
        // Bit 8 of ApplicationInfo.flags is the persistent flag.
        boolean persistent = (InfoCollectorFactory.getApplicationInfo(this.provider).flags & 8) != 0;
        this.provider.putValue(decodeString(56, 10, 82), persistent);
        // Every getApplicationInfo call returns the same object, which is read once in the factory
        // constructor, so all values reflect the app's state at that moment.
        this.provider.putValue(decodeString(0, 18, 78), InfoCollectorFactory.getApplicationInfo(this.provider).targetSdkVersion);
        this.provider.putValue(decodeString(156, 12, 44), InfoCollectorFactory.getApplicationInfo(this.provider).dataDir);
        this.provider.putValue(decodeString(110, 16, 85), InfoCollectorFactory.getApplicationInfo(this.provider).processName);
        this.provider.putValue(decodeString(27, 14, 80), InfoCollectorFactory.getApplicationInfo(this.provider).sourceDir);
        this.provider.putValue(decodeString(93, 17, 100), InfoCollectorFactory.getApplicationInfo(this.provider).taskAffinity);
        this.provider.putValue(decodeString(126, 9, 101), InfoCollectorFactory.getApplicationInfo(this.provider).theme);
        // Below API 24 both keys get the same placeholder text, so the key set does not depend on
        // the platform level.
        if (Build.VERSION.SDK_INT >= 24) {
            this.provider.putValue(decodeString(68, 25, 7), InfoCollectorFactory.getApplicationInfo(this.provider).deviceProtectedDataDir);
            this.provider.putValue(decodeString(41, 15, 6), InfoCollectorFactory.getApplicationInfo(this.provider).minSdkVersion);
        } else {
            // Both calls use the same placeholder slice at offset 149, so the fallback text is
            // identical for every missing field.
            this.provider.putStringValue(decodeString(68, 25, 7), decodeString(149, 7, 109));
            this.provider.putStringValue(decodeString(41, 15, 6), decodeString(149, 7, 109));
        }
        // Same placeholder rule for the category key below API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            this.provider.putValue(decodeString(168, 12, 121), InfoCollectorFactory.getApplicationInfo(this.provider).category);
        } else {
            this.provider.putStringValue(decodeString(168, 12, 121), decodeString(149, 7, 109));
        }
        // The timestamp is stored last, after every other field has been written.
        this.provider.putValue(decodeString(66, 2, 57), System.currentTimeMillis());
    }
}
