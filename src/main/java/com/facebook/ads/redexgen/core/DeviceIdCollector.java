/*
 * Stores the value from IdentifierHelper.getIdentifier for the factory's context in the shared
 * object map under a single decoded key. Any exception from that call leaves run, as the throws
 * clause allows.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class DeviceIdCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final InfoCollectorFactory provider;

    // Decodes a slice of the obfuscated string table.
    private static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int index = 0;
        while (true) {
            if (index >= bytes.length) {
                return new String(bytes);
            }
            bytes[index] = (byte) ((bytes[index] - key) - 12);
            index++;
        }
    }

    private static void initEncodedBytes() {
        encodedStrings = new byte[]{-26, -34, -50, -30, -30, -40, -45};
    }

    static {
        initEncodedBytes();
    }

    public DeviceIdCollector(InfoCollectorFactory provider) {
        this.provider = provider;
    }

    @Override
    public final void run() throws Throwable {
        this.provider.putValue(decodeString(0, 7, 99), IdentifierHelper.getIdentifier(InfoCollectorFactory.getContext(this.provider)));
    }
}
