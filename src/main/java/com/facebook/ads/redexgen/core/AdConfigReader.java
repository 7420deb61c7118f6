/*
 * Reads integer and boolean settings from the SdkConfig singleton, each under a key string rebuilt
 * at call time from a static byte table. Every getter calls decode with its own offset, length and
 * key, then passes the result and a fallback to SdkConfig: 0 for the two sample rates, -1 for the
 * two size limits and false for every flag. The static initializer fills the table, so it is ready
 * before any getter runs.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;

import java.util.Arrays;

public final class AdConfigReader {
    /**
     * Shared by every getter; the slices they read are consecutive and do not overlap, running
     * from offset 0 up to 391.
     */
    private static byte[] encodedKeys;

    /**
     * Private so the class is used only through its static getters.
     */
    private AdConfigReader() {
    }

    public static int getSignalSampleRate(Context context) {
        // A missing value gives 0, and then AdSdkInitializer.shouldSendSignal never passes, since
        // 0 is never greater than a value in [0, 100).
        return SdkConfig.getInstance(context).getInt(decode(65, 39, 93), 0);
    }

    public static int getMaxEventCount(Context context) {
        // A missing value yields -1, which is passed unchanged to
        // SignalRequesterConfigBuilder.setMaxEventCount.
        return SdkConfig.getInstance(context).getInt(decode(209, 50, 66), -1);
    }

    public static int getMaxBatchSize(Context context) {
        return SdkConfig.getInstance(context).getInt(decode(321, 41, 49), -1);
    }

    public static int getInitSampleRate(Context context) {
        // Defaults to 0, so without a stored value shouldInitialize never starts a requester.
        return SdkConfig.getInstance(context).getInt(decode(362, 29, 108), 0);
    }

    public static boolean isLoggingEnabled(Context context) {
        return SdkConfig.getInstance(context).getBoolean(decode(139, 26, 12), false);
    }

    public static boolean isDebugMode(Context context) {
        return SdkConfig.getInstance(context).getBoolean(decode(31, 34, 102), false);
    }

    public static boolean isSamplingEnabled(Context context) {
        return SdkConfig.getInstance(context).getBoolean(decode(259, 32, 23), false);
    }

    public static boolean isAnalyticsEnabled(Context context) {
        return SdkConfig.getInstance(context).getBoolean(decode(291, 30, 50), false);
    }

    public static boolean isVideoEnabled(Context context) {
        return SdkConfig.getInstance(context).getBoolean(decode(165, 44, 121), false);
    }

    public static boolean isAutoPlayEnabled(Context context) {
        return SdkConfig.getInstance(context).getBoolean(decode(104, 35, 53), false);
    }

    public static boolean isMuted(Context context) {
        return SdkConfig.getInstance(context).getBoolean(decode(0, 31, 63), false);
    }

    /**
     * Copies the bytes from offset to offset+length-1 and maps each byte b to b - key - 73, with
     * the cast keeping the low eight bits. For example, decode(65, 39, 93) reads 39 bytes from
     * index 65 and subtracts 166 from each. The bytes become text through the platform default
     * charset.
     */
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedKeys, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 73);
        }
        return new String(bytes);
    }

    private static void initEncodedKeys() {
        encodedKeys = new byte[]{-23, -20, -10, -1, -25, -1, -9, -25, -15, -5, -25, -4, -9, -3, -21, -16, -25, -5, -15, -17, -10, -23, -12, -25, -19, -10, -23, -22, -12, -19, -20, 16, 19, 29, 38, 14, 38, 30, 14, 24, 34, 14, 16, 35, 35, 24, 35, 36, 19, 20, 14, 34, 24, 22, 29, 16, 27, 14, 20, 29, 16, 17, 27, 20, 19, 7, 10, 20, 29, 5, 29, 21, 5, 20, 11, 26, 29, 21, 24, 17, 5, 25, 15, 13, 20, 7, 18, 5, 25, 7, 19, 22, 18, 15, 20, 13, 5, 24, 7, 26, 11, 5, 28, -40, -33, -30, -20, -11, -35, -11, -19, -35, -25, -15, -35, -15, -29, -20, -15, -19, -16, -35, -26, -11, -35, -15, -25, -27, -20, -33, -22, -35, -29, -20, -33, -32, -22, -29, -30, -74, -71, -61, -52, -76, -52, -60, -76, -66, -56, -76, -72, -60, -61, -76, -66, -61, -55, -76, -70, -61, -74, -73, -63, -70, -71, 35, 38, 48, 57, 33, 57, 49, 33, 48, 39, 54, 57, 49, 52, 45, 33, 53, 43, 41, 48, 35, 46, 33, 46, 35, 52, 41, 39, 33, 50, 35, 59, 46, 49, 35, 38, 33, 39, 48, 35, 36, 46, 39, 38, -20, -17, -7, 2, -22, 2, -6, -22, -7, -16, -1, 2, -6, -3, -10, -22, -2, -12, -14, -7, -20, -9, -22, -9, -20, -3, -14, -16, -22, -5, -20, 4, -9, -6, -20, -17, -22, -2, -20, -8, -5, -9, -12, -7, -14, -22, -3, -20, -1, -16, -63, -60, -50, -41, -65, -41, -49, -65, -55, -45, -65, -50, -63, -44, -55, -42, -59, -65, -45, -55, -57, -50, -63, -52, -65, -59, -50, -63, -62, -52, -59, -60, -36, -33, -23, -14, -38, -14, -22, -38, -23, -32, -17, -14, -22, -19, -26, -38, -18, -28, -30, -23, -36, -25, -38, -32, -23, -36, -35, -25, -32, -33, -37, -34, -24, -15, -39, -15, -23, -39, -24, -33, -18, -15, -23, -20, -27, -39, -19, -29, -31, -24, -37, -26, -39, -26, -37, -20, -31, -33, -39, -22, -37, -13, -26, -23, -37, -34, -39, -19, -29, -12, -33, 22, 25, 35, 44, 20, 44, 36, 20, 40, 26, 40, 40, 30, 36, 35, 20, 40, 22, 34, 37, 33, 30, 35, 28, 20, 39, 22, 41, 26};
    }

    static {
        // Runs once at class load, before any getter can reach decode.
        initEncodedKeys();
    }
}
