/*
 * Builds a boolean signal from a sticky broadcast. collect reads the last intent matching an
 * action string from the encoded table and reports one boolean extra from it. If the intent or its
 * extras are missing, it returns a null-value error result.
 */
package com.facebook.ads.redexgen.core;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.Arrays;

public final class ChargingSignalProducer implements SignalCollector {
    private static byte[] encodedStrings;
    public final ChargingSignalFactory factory;

    // Decodes a string stored in the encoded table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, length + offset);
        for (int index = 0; index < bytes.length; index++) {
            // Each copied byte is lowered by key plus a fixed constant, and the table itself is
            // left unchanged.
            bytes[index] = (byte) ((bytes[index] - key) - 25);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-29, -17, -18, -18, -27, -29, -12, -27, -28, -68, -55, -65, -51, -54, -60, -65, -119, -61, -68, -51, -65, -46, -68, -51, -64, -119, -48, -50, -67, -119, -68, -66, -49, -60, -54, -55, -119, -80, -82, -99, -70, -82, -81, -100, -81, -96};
    }

    public ChargingSignalProducer(ChargingSignalFactory factory) {
        this.factory = factory;
    }

    @Override
    public SignalResult collect() {
        // Reads the sticky broadcast without registering a receiver.
        Intent stickyIntent = ChargingSignalFactory.getContext(this.factory).registerReceiver(null, new IntentFilter(decode(9, 37, 66)));
        Bundle bundle = null;
        if (stickyIntent != null) {
            bundle = stickyIntent.getExtras();
        }
        if (bundle != null) {
            // Bundle.getBoolean returns false when the key is absent, so extras lacking that entry
            // give a false result rather than an error.
            return this.factory.createBooleanResult(bundle.getBoolean(decode(0, 9, 103)));
        }
        return this.factory.createErrorResult(ErrorKind.NULL_VALUE);
    }

    static {
        initEncodedStrings();
    }
}
