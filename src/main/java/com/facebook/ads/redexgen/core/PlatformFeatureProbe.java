/*
 * Reports a series of PackageManager.hasSystemFeature results, each stored as a Boolean under its
 * own key on the shared ProbeHost. Five features are queried on every device. The rest are gated
 * by SDK_INT thresholds of 19, 20, 21 and 23. Below a threshold, the key receives a shared
 * placeholder string instead. Every key and feature name is a slice of one byte table, so each
 * call pairs an output-key slice with a feature-name slice. There is no try block, so one
 * exception skips all later checks and leaves run.
 */
package com.facebook.ads.redexgen.core;

import android.os.Build;

import java.util.Arrays;

public final class PlatformFeatureProbe implements ThrowingRunnable {
    /**
     * Holds all keys, feature names and the placeholder back to back. Each offset and length pair
     * selects one of them; for example, offset 375 with length 7 is the placeholder reused in
     * every gated branch.
     */
    private static byte[] encodedStrings;

    static {
        initEncodedStrings();
    }

    public final ProbeHost host;

    public PlatformFeatureProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        // Features that are checked on every API level
        this.host.putValue(
            decodeString(186, 20, 99),
            Boolean.valueOf(ProbeHost.getPackageManager(this.host)
                .hasSystemFeature(decodeString(429, 37, 74))));
        // Each query fetches the manager again through the static accessor. All of them get the
        // same PackageManager instance held by the host.
        this.host.putValue(
            decodeString(290, 16, 89),
            Boolean.valueOf(ProbeHost.getPackageManager(this.host)
                .hasSystemFeature(decodeString(142, 33, 37))));
        this.host.putValue(
            decodeString(43, 11, 9),
            Boolean.valueOf(ProbeHost.getPackageManager(this.host)
                .hasSystemFeature(decodeString(206, 33, 81))));
        this.host.putValue(
            decodeString(382, 14, 121),
            Boolean.valueOf(ProbeHost.getPackageManager(this.host)
                .hasSystemFeature(decodeString(239, 31, 120))));
        this.host.putValue(
            decodeString(478, 16, 79),
            Boolean.valueOf(ProbeHost.getPackageManager(this.host)
                .hasSystemFeature(decodeString(396, 33, 108))));

        // Features introduced in later API levels are reported with a placeholder value on older devices
        if (Build.VERSION.SDK_INT < 19) {
            // Below API 19, both keys in this pair still get written, but with the placeholder
            // string rather than a Boolean.
            this.host.putStringValue(
                decodeString(125, 17, 9),
                decodeString(375, 7, 115));
            this.host.putStringValue(
                decodeString(270, 20, 17),
                decodeString(375, 7, 115));
        } else {
            // On API 19 and up, both features are queried, and the keys are written in the same
            // order as in the placeholder branch.
            this.host.putValue(
                decodeString(125, 17, 9),
                Boolean.valueOf(ProbeHost.getPackageManager(this.host)
                    .hasSystemFeature(decodeString(54, 35, 68))));
            this.host.putValue(
                decodeString(270, 20, 17),
                Boolean.valueOf(ProbeHost.getPackageManager(this.host)
                    .hasSystemFeature(decodeString(306, 36, 16))));
        }

        // The thresholds are independent. On API 20, for example, this check and the API 19 check
        // take their query branches, while the API 21 and 23 checks still write the placeholder.
        if (Build.VERSION.SDK_INT < 20) {
            this.host.putStringValue(
                decodeString(466, 12, 84),
                decodeString(375, 7, 115));
        } else {
            this.host.putValue(
                decodeString(466, 12, 84),
                Boolean.valueOf(ProbeHost.getPackageManager(this.host)
                    .hasSystemFeature(decodeString(342, 33, 58))));
        }

        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21, this key gets the same placeholder string as the other gated keys.
            this.host.putValue(
                decodeString(494, 26, 38),
                decodeString(375, 7, 115));
        } else {
            this.host.putValue(
                decodeString(494, 26, 38),
                Boolean.valueOf(ProbeHost.getPackageManager(this.host)
                    .hasSystemFeature(decodeString(0, 43, 12))));
        }

        if (Build.VERSION.SDK_INT < 23) {
            // Below API 23, this key gets the placeholder.
            this.host.putValue(
                decodeString(175, 11, 42),
                decodeString(375, 7, 115));
        } else {
            this.host.putValue(
                decodeString(175, 11, 42),
                Boolean.valueOf(ProbeHost.getPackageManager(this.host)
                    .hasSystemFeature(decodeString(89, 36, 100))));
        }
    }

    // Decodes a slice of the obfuscated string table
    private static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            // XOR with key and then with 51 equals one XOR with key ^ 51 (80 for key 99). The
            // slice is reversed byte by byte with no dependence on position.
            bytes[index] = (byte) (((bytes[index] ^ key) ^ 51) & 255);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{94, 81, 91, 77, 80, 86, 91, 17, 87, 94, 77, 91, 72, 94, 77, 90, 17, 76, 90, 81, 76, 80, 77, 17,
                94, 82, 93, 86, 90, 81, 75, 96, 75, 90, 82, 79, 90, 77, 94, 75, 74, 77, 90, 73, 95, 84, 73, 85, 72, 101,
                93, 67, 72, 85, 22, 25, 19, 5, 24, 30, 19, 89, 31, 22, 5, 19, 0, 22, 5, 18, 89, 4, 18, 25, 4, 24, 5, 89,
                4, 3, 18, 7, 20, 24, 2, 25, 3, 18, 5, 54, 57, 51, 37, 56, 62, 51, 121, 63, 54, 37, 51, 32, 54, 37, 50,
                121, 36, 50, 57, 36, 56, 37, 121, 63, 62, 49, 62, 8, 36, 50, 57, 36, 56, 37, 36, 73, 95, 84, 73, 85, 72,
                101, 73, 78, 95, 74, 101, 89, 85, 79, 84, 78, 119, 120, 114, 100, 121, 127, 114, 56, 126, 119, 100, 114,
                97, 119, 100, 115, 56, 101, 115, 120, 101, 121, 100, 56, 116, 119, 100, 121, 123, 115, 98, 115, 100,
                106, 124, 119, 106, 118, 107, 70, 113, 112, 127, 112, 35, 53, 62, 35, 63, 34, 15, 49, 51, 51, 53, 60,
                53, 34, 63, 61, 53, 36, 53, 34, 3, 12, 6, 16, 13, 11, 6, 76, 10, 3, 16, 6, 21, 3, 16, 7, 76, 17, 7, 12,
                17, 13, 16, 76, 5, 27, 16, 13, 17, 1, 13, 18, 7, 42, 37, 47, 57, 36, 34, 47, 101, 35, 42, 57, 47, 60,
                42, 57, 46, 101, 56, 46, 37, 56, 36, 57, 101, 40, 36, 38, 59, 42, 56, 56, 81, 71, 76, 81, 77, 80, 125,
                81, 86, 71, 82, 125, 70, 71, 86, 71, 65, 86, 77, 80, 25, 15, 4, 25, 5, 24, 53, 8, 11, 24, 5, 7, 15, 30,
                15, 24, 66, 77, 71, 81, 76, 74, 71, 13, 75, 66, 81, 71, 84, 66, 81, 70, 13, 80, 70, 77, 80, 76, 81, 13,
                80, 87, 70, 83, 71, 70, 87, 70, 64, 87, 76, 81, 104, 103, 109, 123, 102, 96, 109, 39, 97, 104, 123, 109,
                126, 104, 123, 108, 39, 122, 108, 103, 122, 102, 123, 39, 97, 108, 104, 123, 125, 123, 104, 125, 108,
                53, 46, 43, 46, 47, 55, 46, 57, 47, 36, 57, 37, 56, 21, 41, 37, 39, 58, 43, 57, 57, 62, 49, 59, 45, 48,
                54, 59, 113, 55, 62, 45, 59, 40, 62, 45, 58, 113, 44, 58, 49, 44, 48, 45, 113, 47, 45, 48, 39, 54, 50,
                54, 43, 38, 24, 23, 29, 11, 22, 16, 29, 87, 17, 24, 11, 29, 14, 24, 11, 28, 87, 10, 28, 23, 10, 22, 11,
                87, 24, 26, 26, 28, 21, 28, 11, 22, 20, 28, 13, 28, 11, 20, 2, 9, 20, 8, 21, 56, 15, 2, 6, 21, 19, 15,
                25, 18, 15, 19, 14, 35, 12, 14, 19, 4, 21, 17, 21, 8, 5, 102, 112, 123, 102, 122, 103, 74, 116, 120,
                119, 124, 112, 123, 97, 74, 97, 112, 120, 101, 112, 103, 116, 97, 96, 103, 112};
    }
}
