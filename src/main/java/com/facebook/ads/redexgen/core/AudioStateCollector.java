/*
 * Stores two AudioManager states, whether music is active and whether the speakerphone is on, as
 * booleans under decoded keys in the source's object map. When no AudioManager is available, the
 * same two keys get a fixed fallback text instead, so the set of keys does not change.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class AudioStateCollector implements ThrowingRunnable {
    private static byte[] encodedStrings;
    public final AudioStateSource audioProvider;

    // Decodes a slice of the obfuscated string table.
    private static String decodeString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        int i = 0;
        while (true) {
            if (i >= bytes.length) {
                return new String(bytes);
            }
            bytes[i] = (byte) ((bytes[i] - key) - 43);
            i++;
        }
    }

    private static void initEncodedBytes() {
        encodedStrings = new byte[]{23, 31, 29, 19, 13, 9, 11, 13, 30, 19, 32, 15, -82, -69, -69, -72, -69, -14, -17, -28, -32,
                -22, -28, -15, -17, -25, -18, -19, -28};
    }

    static {
        initEncodedBytes();
    }

    public AudioStateCollector(AudioStateSource audioSource) {
        this.audioProvider = audioSource;
    }

    @Override
    public final void run() throws Throwable {
        if (AudioStateSource.getAudioManager(this.audioProvider) == null) {
            // Both keys share the fallback slice at offset 12, and the string map is used because
            // the value is text.
            this.audioProvider.putStringValue(decodeString(0, 12, 127), decodeString(12, 5, 30));
            this.audioProvider.putStringValue(decodeString(17, 12, 84), decodeString(12, 5, 30));
            return;
        }
        // getAudioManager is called again for each value, and the null check above depends on it
        // returning the same object.
        this.audioProvider.putValue(decodeString(0, 12, 127), AudioStateSource.getAudioManager(this.audioProvider).isMusicActive());
        this.audioProvider.putValue(decodeString(17, 12, 84), AudioStateSource.getAudioManager(this.audioProvider).isSpeakerphoneOn());
    }
}
