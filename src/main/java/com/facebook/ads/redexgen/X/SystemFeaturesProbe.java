/*
 * Records in the ProbeHost three device-feature answers, each stored as the Boolean from
 * hasSystemFeature under its own key. run performs the three lookups in a fixed order, and each
 * lookup decodes its feature name and its key from separate slices of one byte table.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.ProbeHost;
import com.facebook.ads.redexgen.core.ThrowingRunnable;
import java.util.Arrays;

public final class SystemFeaturesProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final ProbeHost host;

    static {
        initEncodedStrings();
    }

    public SystemFeaturesProbe(ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        // This line uses key bytes 108 to 124 and feature bytes 0 to 25. The next two lines use
        // 125 to 146 with 77 to 107, and 26 to 46 with 47 to 76, so no two slices overlap.
        this.host.putValue(decode(108, 17, 17), Boolean.valueOf(ProbeHost.getPackageManager(this.host).hasSystemFeature(decode(0, 26, 1))));
        this.host.putValue(decode(125, 22, 102), Boolean.valueOf(ProbeHost.getPackageManager(this.host).hasSystemFeature(decode(77, 31, 21))));
        this.host.putValue(decode(26, 21, 44), Boolean.valueOf(ProbeHost.getPackageManager(this.host).hasSystemFeature(decode(47, 30, 112))));
    }

    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int i = 0;
        while (i < bytes.length) {
            // Each byte is XORed with that slice's key and 72; with a different key per slice, a
            // slice decoded with the wrong key gives different bytes.
            bytes[i] = (byte) ((bytes[i] ^ key) ^ 72);
            i++;
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{40, 39, 45, 59, 38, 32, 45, 103, 33, 40, 59, 45, 62, 40, 59, 44, 103, 61, 44, 37, 44, 57, 33, 38, 39, 48, 16, 1, 8, 1, 20, 12, 11, 10, 29, 59, 3, 23, 9, 59, 20, 22, 1, 23, 1, 10, 16, 89, 86, 92, 74, 87, 81, 92, 22, 80, 89, 74, 92, 79, 89, 74, 93, 22, 76, 93, 84, 93, 72, 80, 87, 86, 65, 22, 95, 75, 85, 60, 51, 57, 47, 50, 52, 57, 115, 53, 60, 47, 57, 42, 60, 47, 56, 115, 41, 56, 49, 56, 45, 53, 50, 51, 36, 115, 62, 57, 48, 60, 45, 60, 53, 60, 41, 49, 54, 55, 32, 6, 41, 43, 60, 42, 60, 55, 45, 90, 75, 66, 75, 94, 70, 65, 64, 87, 113, 77, 74, 67, 79, 113, 94, 92, 75, 93, 75, 64, 90};
    }
}
