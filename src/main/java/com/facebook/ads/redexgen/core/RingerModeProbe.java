/*
 * Stores AudioManager.getRingerMode from the shared AudioStateSource under a decoded key. When the
 * source has no AudioManager, it stores a placeholder string under the same key instead.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class RingerModeProbe implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final AudioStateSource source;

    static {
        initEncodedStrings();
    }

    public RingerModeProbe(AudioStateSource audioStateSource) {
        this.source = audioStateSource;
    }

    @Override
    public final void run() throws Throwable {
        if (AudioStateSource.getAudioManager(this.source) == null) {
            this.source.putStringValue(decode(0, 11, 123), decode(11, 5, 74));
            return;
        }
        // Both reads of the manager return the same final field, so the non-null check above still
        // holds here.
        this.source.putValue(decode(0, 11, 123), AudioStateSource.getAudioManager(this.source).getRingerMode());
    }

    // Decodes a string from the encoded table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Subtracts the key plus 31 from each byte, with wrap-around in the byte cast, so
            // negative entries in the table are valid input.
            bytes[i] = (byte) (bytes[i] - key - 31);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{12, 3, 8, 1, -1, 12, -7, 7, 9, -2, -1, -50, -37, -37, -40, -37};
    }
}
