/*
 * Reports the installed APK's size in bytes under one key on the shared ProbeHost, by calling
 * File.length on ApplicationInfo.publicSourceDir. A null ApplicationInfo stores a fixed fallback
 * string under the same key instead. So does any throwable from the lookup, caught below. The key
 * and the fallback come from decodeString, which undoes the byte table with two XORs.
 */
package com.facebook.ads.redexgen.core;

import android.content.pm.ApplicationInfo;

import java.io.File;
import java.util.Arrays;

public final class ApkSizeProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final ProbeHost host;

    static {
        initEncodedStrings();
    }

    public ApkSizeProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        try {
            final ApplicationInfo appInfo = ProbeHost.getPackageManager(this.host)
                .getApplicationInfo(ProbeHost.getContext(this.host).getPackageName(), 0);

            if (appInfo == null || new File(appInfo.publicSourceDir) == null) {
                this.host.putStringValue(
                    decodeString(0, 8, 61),
                    decodeString(8, 5, 94));
            } else {
                final File apkFile = new File(appInfo.publicSourceDir);
                // File.length returns 0 when the file is missing or unreadable, so a stored zero
                // does not by itself prove an empty file.
                this.host.putValue(
                    decodeString(0, 8, 61),
                    Long.valueOf(apkFile.length()));
            }
        } catch (final Throwable ex) {
            // Any failure in the lookup or in File.length ends here, so the key receives the
            // fallback instead of being left unset.
            this.host.putStringValue(
                decodeString(0, 8, 61),
                decodeString(8, 5, 94));
        }
}
// Decodes a slice of the obfuscated string table
private static String decodeString(int offset, int length, int key) {
byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
for (int index = 0; index < bytes.length; index++) {
// XOR with key and then with 6 equals one XOR with key ^ 6 (59 for key 61). Applying the same step
// twice restores the original byte.
bytes[index] = (byte) (((bytes[index] ^ key) ^ 6) & 255);
}
return new String(bytes);
}
private static void initEncodedStrings() {
encodedStrings = new byte[]{90, 75, 75, 100, 72, 82, 65, 94, 61, 42, 42, 55, 42};
}
}
