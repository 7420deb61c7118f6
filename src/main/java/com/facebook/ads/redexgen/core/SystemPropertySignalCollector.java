package com.facebook.ads.redexgen.core;

import java.util.Arrays;

/**
 * Copies twelve Java system properties into the sink. Each property is stored under its own
 * separately decoded key.
 */
public final class SystemPropertySignalCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final WifiProbeFactory signalSink;

    // Decodes a slice of the encoded string table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int index = 0; index < bytes.length; index++) {
            // Each byte is XORed with key ^ 112. Every literal here uses this rule.
            bytes[index] = (byte) (bytes[index] ^ key ^ 112);
        }
        return new String(bytes);
    }

    private static void initStrings() {
        // One table holds both the sink keys and the property names. Slices are picked only by
        // offset, length and key.
        encodedStrings = new byte[]{29, 1, 13, 5, 29, 49, 30, 28, 1, 22, 23, 49, 27, 29, 11, 28, 59, 39, 39, 35, 125, 50, 52, 54, 61, 39, 19, 15, 82, 29, 14, 31, 20, 110, 114, 126, 118, 110, 77, 111, 114, 101, 100, 75, 120, 111, 110, 116, 114, 115, 112, 108, 96, 104, 112, 92, 115, 113, 108, 123, 122, 92, 117, 102, 113, 112, 106, 108, 109, 120, 114, 120, 127, 110, 102, 84, 100, 120, 84, 101, 106, 102, 110, 54, 42, 38, 46, 54, 26, 53, 55, 42, 61, 60, 26, 45, 42, 54, 49, 1, 29, 29, 25, 54, 25, 27, 6, 17, 16, 54, 25, 6, 27, 29, 72, 84, 84, 80, 127, 85, 83, 69, 82, 127, 65, 71, 69, 78, 84, 108, 112, 112, 116, 91, 116, 118, 107, 124, 125, 91, 113, 119, 97, 118, 57, 37, 41, 33, 57, 26, 56, 37, 50, 51, 26, 37, 56, 62, 114, 110, 110, 106, 69, 106, 104, 117, 98, 99, 69, 114, 117, 105, 110, 73, 85, 89, 81, 73, 106, 72, 85, 66, 67, 114, 85, 73, 78, 126, 98, 63, 127, 112, 124, 116, 20, 30, 20, 19, 2, 10, 56, 8, 20, 56, 6, 21, 4, 15, 14, 19, 2, 4, 19, 18, 21, 2, 91, 81, 91, 92, 77, 69, 119, 71, 91, 119, 94, 77, 90, 91, 65, 71, 70, 75, 87, 87, 83, 13, 83, 81, 76, 91, 90, 118, 80, 70, 81, 8, 20, 20, 16, 63, 16, 18, 15, 24, 25, 63, 14, 15, 14, 63, 16, 18, 15, 24, 25, 63, 8, 15, 19, 20, 69, 78, 89, 78, 1, 65, 74, 91, 1, 92, 64, 76, 68, 92, 1, 90, 92, 74, 93, 65, 78, 66, 74, 98, 126, 114, 122, 98, 78, 97, 99, 126, 105, 104, 78, 97, 126, 99, 101, 70, 90, 90, 94, 0, 64, 65, 64, 126, 92, 65, 86, 87, 102, 65, 93, 90, 93, 70, 90, 7, 95, 76, 91, 90, 64, 70, 71, 32, 60, 60, 56, 102, 56, 58, 39, 48, 49, 0, 39, 59, 60, 64, 92, 92, 88, 6, 88, 90, 71, 80, 81, 120, 71, 90, 92};
    }

    public SystemPropertySignalCollector(WifiProbeFactory wifiProbeFactory) {
        this.signalSink = wifiProbeFactory;
    }

    @Override // com.facebook.ads.redexgen.core.ThrowingRunnable
    public final void run() throws Throwable {
        // System.getProperty returns null for an unset property. That null is passed on to
        // putValue unchanged. The other eleven lines follow the same pattern.
        this.signalSink.putValue(decode(158, 15, 106), System.getProperty(decode(339, 14, 56)));
        this.signalSink.putValue(decode(99, 15, 25), System.getProperty(decode(353, 14, 88)));
        this.signalSink.putValue(decode(129, 15, 116), System.getProperty(decode(233, 14, 83)));
        this.signalSink.putValue(decode(247, 25, 16), System.getProperty(decode(311, 18, 94)));
        this.signalSink.putValue(decode(114, 15, 80), System.getProperty(decode(16, 10, 35)));
        this.signalSink.putValue(decode(83, 16, 53), System.getProperty(decode(173, 14, 74)));
        this.signalSink.putValue(decode(295, 16, 97), System.getProperty(decode(144, 14, 58)));
        this.signalSink.putValue(decode(50, 19, 115), System.getProperty(decode(33, 17, 109)));
        this.signalSink.putValue(decode(0, 16, 30), System.getProperty(decode(272, 23, 95)));
        this.signalSink.putValue(decode(194, 22, 23), System.getProperty(decode(26, 7, 12)));
        this.signalSink.putValue(decode(69, 14, 123), System.getProperty(decode(187, 7, 97)));
        this.signalSink.putValue(decode(216, 17, 88), System.getProperty(decode(329, 10, 89)));
    }

    static {
        initStrings();
    }
}
