package com.facebook.ads.redexgen.core;

import java.util.Arrays;

/**
 * Stores one value from IdentifierHelper under a single key in the shared object map.
 */
public final class DeviceIdCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final InfoCollectorFactory provider;

    // Decodes a slice of the obfuscated string table.
    private static String decodeString(int i3, int i7, int i9) {
        byte[] bArr = Arrays.copyOfRange(encodedStrings, i3, i3 + i7);
        int i11 = 0;
        while (true) {
            if (i11 >= bArr.length) {
                return new String(bArr);
            }
            // Subtracts the per-call key and 12 from each byte.
            bArr[i11] = (byte) ((bArr[i11] - i9) - 12);
            i11++;
        }
    }

    private static void initEncodedBytes() {
        encodedStrings = new byte[]{-26, -34, -50, -30, -30, -40, -45};
    }

    static {
        initEncodedBytes();
    }

    public DeviceIdCollector(InfoCollectorFactory infoProvider) {
        this.provider = infoProvider;
    }

    @Override
    public final void run() throws Throwable {
        // A null identifier becomes putValue's placeholder. An exception from getIdentifier leaves
        // run, because putValue only guards the put itself.
        this.provider.putValue(decodeString(0, 7, 99), IdentifierHelper.getIdentifier(InfoCollectorFactory.getContext(this.provider)));
    }
}
