/*
 * A task that sends one named signal and its value through the SDK's signal requester, under a
 * fixed decoded type name. Failures are logged and not rethrown.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class EventTask extends BaseTask {

    private static byte[] encodedData;

    public final String signalName;

    public final String signalValue;

    public EventTask(String signalName, String signalValue) {
        this.signalName = signalName;
        this.signalValue = signalValue;
    }

    // Decodes an obfuscated string from the encoded table
    private static String decode(int offset, int length, int key) {
        // XORs each copied byte with the key and then with 1.
        byte[] bytes = Arrays.copyOfRange(encodedData, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key);
            bytes[i] = (byte) (bytes[i] ^ 1);
        }
        return new String(bytes);
    }

    private static void initEncodedData() {
        encodedData = new byte[]{39, 40, 57, 39, 40, 34, 52, 41, 47, 34};
    }

    static {
        initEncodedData();
    }

    @Override // com.facebook.ads.redexgen.core.BaseTask
    public final void runTask() {
        // get() on the requester reference and sendSignal both sit inside the try, so a missing
        // requester is logged as well.
        try {
            ((SignalRequester) AdSdkInitializer.getRequester().get()).sendSignal(decode(0, 10, 103), this.signalName, this.signalValue);
        } catch (Throwable error) {
            ErrorLogger.logError(error);
        }
    }
}
