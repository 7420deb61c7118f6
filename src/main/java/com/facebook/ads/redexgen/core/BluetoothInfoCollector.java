/*
 * Stores a hashed identifier of the default Bluetooth adapter into the shared CollectorFactory. It
 * prefers the adapter name and falls back to the adapter address when the name is null. Any
 * throwable during the lookup is caught, and a fixed fallback string is stored under the same key
 * instead.
 */
package com.facebook.ads.redexgen.core;

import android.bluetooth.BluetoothAdapter;

import java.util.Arrays;

public final class BluetoothInfoCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final CollectorFactory factory;

    static {
        initEncodedStrings();
    }

    public BluetoothInfoCollector(CollectorFactory factory) {
        this.factory = factory;
    }

    @Override // com.facebook.ads.redexgen.core.ThrowingRunnable
    public final void run() throws Throwable {
        // getDefaultAdapter returns null on devices without Bluetooth. The NullPointerException
        // that follows on getName is caught below rather than checked here.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            String name = defaultAdapter.getName();
            if (name == null) {
                name = defaultAdapter.getAddress();
            }
            // Only the output of IdentifierHelper.hash is stored, never the raw name or address.
            this.factory.putValue(decode(0, 14, 65), IdentifierHelper.hash(name));
        } catch (Throwable t) {
            this.factory.putStringValue(decode(0, 14, 65), decode(14, 13, 104));
        }
    }

    // Decodes a string stored in encodedStrings.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // XORing with key and then 0x7a equals a single XOR with key ^ 0x7a, applied to each
            // byte of the slice.
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x7a);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{89, 87, 78, 94, 79, 84, 84, 79, 83, 100, 85, 90, 86, 94, 124, 125, 77, 98, 119, 96, 127, 123,
                97, 97, 123, 125, 124};
    }
}
