/*
 * Reports where the installed package's APK lives by storing ApplicationInfo.publicSourceDir under
 * one key on the shared ProbeHost. If the package lookup throws, the catch block stores a fixed
 * fallback string under the same key. A lookup that succeeds and one that fails therefore write
 * the same key.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class ApkPathProbe implements ThrowingRunnable {
    /**
     * The static initializer fills this table before any run. decodeString reads slices of it by
     * offset and length.
     */
    private static byte[] encodedStrings;
    public final ProbeHost host;

    static {
        initEncodedStrings();
    }

    public ApkPathProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        try {
            // Flags 0 request no extra ApplicationInfo data, which is enough because only the
            // source directory is read.
            this.host.putValue(
                decodeString(5, 15, 46),
                ProbeHost.getPackageManager(this.host)
                    .getApplicationInfo(ProbeHost.getContext(this.host).getPackageName(), 0)
                    .publicSourceDir);
        } catch (Throwable ex) {
            this.host.putStringValue(
                decodeString(5, 15, 46),
                decodeString(0, 5, 15));
        }
    }

    // Decodes a slice of the obfuscated string table
    private static String decodeString(int offset, int length, int key) {
        // copyOfRange works on a copy, so decoding never changes the shared table between calls.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            // Subtracting key and then 52 is one shift by key + 52 (98 for key 46). The mask keeps
            // a result that wraps below zero within a single byte.
            bytes[index] = (byte) (((bytes[index] - key) - 52) & 255);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-88, -75, -75, -78, -75, -61, -46, -46, -63, -46, -41, -60, -50, -53, -59, -63, -46, -61, -42, -54};
    }
}
