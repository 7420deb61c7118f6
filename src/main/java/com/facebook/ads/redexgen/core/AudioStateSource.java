/*
 * Looks up the AudioManager once from a Context and hands out the four audio probes. Each probe is
 * bound to this instance, so it can read the manager and write its result back through putValue or
 * putStringValue.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.media.AudioManager;

import java.util.Arrays;

public final class AudioStateSource extends DeviceInfoCollector {
    private static byte[] encodedStrings;
    /**
     * Null when the system service lookup returns nothing; AudioDevicesProbe and RingerModeProbe
     * check for that before using it.
     */
    private final AudioManager audioManager;

    static {
        initEncodedStrings();
    }

    public AudioStateSource(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(decode(0, 5, 5));
    }

    /**
     * Static accessor that lets a probe reach the private manager through the instance it was
     * given.
     */
    public static AudioManager getAudioManager(AudioStateSource audioStateSource) {
        return audioStateSource.audioManager;
    }

    /**
     * Each factory call builds a new probe and caches nothing, so two calls give two probes that
     * share this source.
     */
    public final ThrowingRunnable createAudioDevicesProbe() {
        return new AudioDevicesProbe(this);
    }

    public final ThrowingRunnable createAudioModeProbe() {
        return new AudioStateCollector(this);
    }

    public final ThrowingRunnable createRingerModeProbe() {
        return new RingerModeProbe(this);
    }

    public final ThrowingRunnable createAudioVolumeProbe() {
        return new AudioVolumeCollector(this);
    }

    // Decodes a string from the encoded table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Same masking scheme as the probes, with its own constant: key 5 gives the mask 5 ^
            // 0x4d = 0x48.
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x4d);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{41, 61, 44, 33, 39};
    }
}
