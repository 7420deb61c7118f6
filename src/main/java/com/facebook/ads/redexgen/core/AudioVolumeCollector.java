/*
 * Records the volume of seven AudioManager streams, each under its own decoded key, in the
 * source's object map. Without an AudioManager, each of the same seven keys gets one shared
 * fallback text, and the method returns early. Every key slice in the fallback branch matches a
 * slice in the normal branch, so both branches write the same key set.
 */
package com.facebook.ads.redexgen.core;

import java.util.Arrays;

public final class AudioVolumeCollector implements ThrowingRunnable {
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
            // XOR undoes itself, so the key and the constant 115 together form a single mask that
            // is applied to each byte.
            bytes[i] = (byte) ((key ^ bytes[i]) ^ 115);
            i++;
        }
    }

    private static void initEncodedBytes() {
        encodedStrings = new byte[]{12, 11, 13, 26, 30, 18, 32, 12, 6, 12, 11, 26, 18, 86, 65, 65, 92, 65, 120, 127, 121, 110, 106, 102, 84, 121, 98, 101, 108, 105, 110, 104, 127, 123, 119, 69, 126, 110, 119, 124, 106, 109, 107, 124, 120, 116, 70, 120, 117, 120, 107, 116, 30, 25, 31, 8, 12, 0, 50, 3, 2, 25, 4, 11, 4, 14, 12, 25, 4, 2, 3, 102, 97, 103, 112, 116, 120, 74, 120, 96, 102, 124, 118, 80, 87, 81, 70, 66, 78, 124, 85, 76, 74, 64, 70, 124, 64, 66, 79, 79};
    }

    static {
        initEncodedBytes();
    }

    public AudioVolumeCollector(AudioStateSource audioSource) {
        this.audioProvider = audioSource;
    }

    @Override
    public final void run() throws Throwable {
        // Each fallback line pairs with the normal-path line that uses the same offset and key,
        // and changing one without the other splits the key set.
        if (AudioStateSource.getAudioManager(this.audioProvider) == null) {
            this.audioProvider.putStringValue(decodeString(0, 13, 12), decodeString(13, 5, 64));
            this.audioProvider.putStringValue(decodeString(52, 19, 30), decodeString(13, 5, 64));
            this.audioProvider.putStringValue(decodeString(71, 12, 102), decodeString(13, 5, 64));
            this.audioProvider.putStringValue(decodeString(18, 11, 120), decodeString(13, 5, 64));
            this.audioProvider.putStringValue(decodeString(29, 11, 105), decodeString(13, 5, 64));
            this.audioProvider.putStringValue(decodeString(83, 17, 80), decodeString(13, 5, 64));
            this.audioProvider.putStringValue(decodeString(40, 12, 106), decodeString(13, 5, 64));
            return;
        }
        // The arguments are AudioManager stream constants: 1 is system, 5 notification, 3 music, 2
        // ring, 8 DTMF, 0 voice call and 4 alarm.
        this.audioProvider.putValue(decodeString(0, 13, 12), AudioStateSource.getAudioManager(this.audioProvider).getStreamVolume(1));
        this.audioProvider.putValue(decodeString(52, 19, 30), AudioStateSource.getAudioManager(this.audioProvider).getStreamVolume(5));
        this.audioProvider.putValue(decodeString(71, 12, 102), AudioStateSource.getAudioManager(this.audioProvider).getStreamVolume(3));
        this.audioProvider.putValue(decodeString(18, 11, 120), AudioStateSource.getAudioManager(this.audioProvider).getStreamVolume(2));
        this.audioProvider.putValue(decodeString(29, 11, 105), AudioStateSource.getAudioManager(this.audioProvider).getStreamVolume(8));
        this.audioProvider.putValue(decodeString(83, 17, 80), AudioStateSource.getAudioManager(this.audioProvider).getStreamVolume(0));
        this.audioProvider.putValue(decodeString(40, 12, 106), AudioStateSource.getAudioManager(this.audioProvider).getStreamVolume(4));
    }
}
