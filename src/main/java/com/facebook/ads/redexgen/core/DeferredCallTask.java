/*
 * Carries one event to a session's process method on an executor thread, as AdsRuntime.deliver
 * posts it. Any Throwable from process is caught and logged with LogConstants.UNEXPECTED_ERROR
 * through the app-context logger, so the executor thread never sees it.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class DeferredCallTask extends BaseTask {
    private static byte[] encoded;
    public final SdkSession session;
    public final String sdkEvent;

    static {
        initStrings();
    }

    private static void initStrings() {
        encoded = new byte[]{40, 42, 33, 42, 61, 38, 44};
    }

    public DeferredCallTask(SdkSession session, String sdkEvent) {
        this.session = session;
        this.sdkEvent = sdkEvent;
    }

    @Override // com.facebook.ads.redexgen.core.BaseTask
    public final void runTask() {
        String label;
        try {
            this.session.process(this.sdkEvent);
        } catch (Throwable error) {
            label = decode(0, 7, 80);
            SdkEventLogger.logEventWithAppContext(label, LogConstants.UNEXPECTED_ERROR, new EventLogException(error));
        }
    }

    // Decodes a slice of the obfuscated string table.
    private static String decode(int offset, int length, int key) {
        String decoded;
        byte[] bytes = Arrays.copyOfRange(encoded, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            // Each byte is XORed with the key and then 31, the same scheme AdsRuntime uses with
            // 98.
            bytes[index] = (byte) ((bytes[index] ^ key) ^ 31);
        }
        decoded = new String(bytes);
        return decoded;
    }
}
