/*
 * Looks up the KeyguardManager once at construction and shares it with four collectors. Each
 * collector reads one lock or security flag from it and writes the value back onto this provider
 * through DeviceInfoCollector's put methods. The manager may be null if the service lookup returns
 * nothing, and every collector checks for that before use.
 */
package com.facebook.ads.redexgen.core;

import android.app.KeyguardManager;
import android.content.Context;

import java.util.Arrays;

public final class KeyguardProvider extends DeviceInfoCollector {
    private static byte[] encodedStrings;
    private final KeyguardManager keyguardManager;

    static {
        initEncodedStrings();
    }

    public KeyguardProvider(Context context) {
        // The cast holds only when the decoded service name yields a KeyguardManager. A null
        // result is kept as is and checked by each collector.
        this.keyguardManager = (KeyguardManager) context.getSystemService(decode(0, 8, 124));
    }

    /**
     * A static accessor lets collectors in this package read the private manager. It may return
     * null.
     */
    public static KeyguardManager getKeyguardManager(KeyguardProvider keyguardProvider) {
        return keyguardProvider.keyguardManager;
    }

    /**
     * Each call returns a new collector bound to this provider, so results from all four land on
     * the same object.
     */
    public final ThrowingRunnable createDeviceLockedCollector() {
        return new DeviceLockedCollector(this);
    }

    public final ThrowingRunnable createDeviceSecureCollector() {
        return new DeviceSecureCollector(this);
    }

    public final ThrowingRunnable createKeyguardLockedCollector() {
        return new KeyguardLockedCollector(this);
    }

    public final ThrowingRunnable createKeyguardSecureCollector() {
        return new KeyguardSecureCollector(this);
    }

    // Decodes a string stored in encodedStrings.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Subtracts key plus 29 from each byte of the slice, wrapping within a byte.
            bytes[i] = (byte) (bytes[i] - key - 29);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{4, -2, 18, 0, 14, -6, 11, -3};
    }
}
