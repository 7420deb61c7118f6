/*
 * Records one battery-related boolean into the shared CollectorFactory. It reads the value from
 * the sticky broadcast returned by registering a null receiver for a single intent action. After a
 * run that returns normally, the key holds either the intent's boolean extra or a fixed fallback
 * string. The key, the action and the fallback all come from decode over the static byte table,
 * which is filled once in the static initializer.
 */
package com.facebook.ads.redexgen.core;

import android.content.Intent;
import android.content.IntentFilter;

import java.util.Arrays;

public final class BatteryStateCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final CollectorFactory factory;

    static {
        initEncodedStrings();
    }

    public BatteryStateCollector(CollectorFactory factory) {
        this.factory = factory;
    }

    @Override // com.facebook.ads.redexgen.core.ThrowingRunnable
    public final void run() throws Throwable {
        // A null receiver only fetches the last sticky intent matching the filter, and nothing
        // stays registered, so there is no receiver to unregister later.
        Intent registerReceiver = CollectorFactory.getContext(this.factory).registerReceiver(null, new IntentFilter(decode(27, 37, 48)));
        // All three checks must pass before the extra is read. A missing intent, a null extras
        // bundle or an absent extra each fall through to the fallback branch.
        if (registerReceiver != null && registerReceiver.getExtras() != null && registerReceiver.hasExtra(decode(18, 9, 102))) {
            this.factory.putValue(decode(5, 13, 87), registerReceiver.getBooleanExtra(decode(18, 9, 102), false));
        } else {
            this.factory.putStringValue(decode(5, 13, 87), decode(0, 5, 9));
        }
    }

    // Decodes a string stored in encodedStrings.
    private static String decode(int offset, int length, int key) {
        // Copies length bytes from offset and subtracts key plus 96 from each, wrapping within a
        // byte. An offset past the table end throws, and an end past it pads the slice with zeros.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 96);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-50, -37, -37, -40, -37, 44, 42, 25, 22, 26, 38, 37, 37, 28, 26, 43, 28, 27, 41, 53, 52, 52,
                43, 41, 58, 43, 42, -15, -2, -12, 2, -1, -7, -12, -66, -8, -15, 2, -12, 7, -15, 2, -11, -66, 5, 3, -14,
                -66, -15, -13, 4, -7, -1, -2, -66, -27, -29, -46, -17, -29, -28, -47, -28, -43};
    }
}
