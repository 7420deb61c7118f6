/*
 * Stores the name of the package that installed this app, as returned by
 * PackageManager.getInstallerPackageName, under one key on the ProbeHost. There is no try block,
 * so any exception from the lookup leaves run and reaches its caller. When the platform reports no
 * installer, the null result is passed straight to putValue.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class InstallerPackageProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;

    public final ProbeHost host;

    public InstallerPackageProbe(final ProbeHost host) {
        this.host = host;
    }

    @Override
    public final void run() throws Throwable {
        this.host.putValue(
            decodeString(0, 26, 33),
            ProbeHost.getPackageManager(this.host)
                .getInstallerPackageName(ProbeHost.getContext(this.host).getPackageName()));
}
// Decodes a slice of the obfuscated string table
private static String decodeString(int offset, int length, int key) {
byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
for (int index = 0; index < bytes.length; index++) {
// Subtracting key and then 83 is one shift by key + 83 (116 for key 33), wrapped to one byte by
// the mask.
bytes[index] = (byte) (((bytes[index] - key) - 83) & 255);
}
return new String(bytes);
}
private static void initEncodedStrings() {
encodedStrings = new byte[]{-43, -28, -28, -45, -35, -30, -25, -24, -43, -32, -32, -39, -26, -45, -28, -43, -41, -33, -43, -37, -39, -45, -30, -43, -31, -39};
}
static {
initEncodedStrings();
}
}
