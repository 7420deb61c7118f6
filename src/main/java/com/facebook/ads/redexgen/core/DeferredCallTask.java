package com.facebook.ads.redexgen.core;

import java.util.Arrays;

/**
 * Hands one event to an already existing session on the executor thread.
 */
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

    public DeferredCallTask(SdkSession sessionFactory, String sdkEvent) {
        this.session = sessionFactory;
        this.sdkEvent = sdkEvent;
    }

    @Override // com.facebook.ads.redexgen.core.BaseTask
    public final void runTask() {
        String label;
        // Any Throwable from processing is logged as UNEXPECTED_ERROR and not rethrown, so nothing
        // propagates to the executor.
        try {
            this.session.process(this.sdkEvent);
        } catch (Throwable th) {
            label = decode(0, 7, 80);
            EventLogger7.logEventWithAppContext(label, LogConstants.UNEXPECTED_ERROR, new EventLogException(th));
        }
    }

    // Decodes a slice of the obfuscated string table.
    private static String decode(int i, int i2, int i3) {
        String str;
        byte[] copyOfRange = Arrays.copyOfRange(encoded, i, i + i2);
        for (int i4 = 0; i4 < copyOfRange.length; i4++) {
            copyOfRange[i4] = (byte) ((copyOfRange[i4] ^ i3) ^ 31);
        }
        str = new String(copyOfRange);
        return str;
    }
}
