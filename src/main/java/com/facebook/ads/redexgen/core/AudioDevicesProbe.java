/*
 * Records the device's audio devices into the shared AudioStateSource when run. Below API level
 * 23, where AudioManager.getDevices does not exist, or when the source has no AudioManager, it
 * stores a fixed placeholder string. Otherwise it stores a JSON array holding one object per
 * returned device. Both outcomes go under the same decoded key, so a reader of the source finds
 * either a string or an array there.
 */
package com.facebook.ads.redexgen.core;

import android.media.AudioDeviceInfo;
import android.os.Build;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AudioDevicesProbe implements ThrowingRunnable {
    /**
     * Filled once by the static initializer before any decode call can run; each decode reads a
     * slice of it and never changes it.
     */
    private static byte[] encodedStrings;
    public final AudioStateSource source;

    static {
        initEncodedStrings();
    }

    public AudioDevicesProbe(AudioStateSource audioStateSource) {
        this.source = audioStateSource;
    }

    @Override
    public final void run() throws Throwable {
        if (Build.VERSION.SDK_INT < 23 || AudioStateSource.getAudioManager(this.source) == null) {
            AudioStateSource audioStateSource = this.source;
            audioStateSource.putStringValue(decode(29, 13, 34), decode(0, 7, 102));
            return;
        }
        JSONArray devicesJson = new JSONArray();
        // Safe to call only because the guard above has already ruled out API levels below 23 and
        // a null manager.
        AudioDeviceInfo[] devices = AudioStateSource.getAudioManager(this.source).getDevices(2);
        int length = devices.length;
        for (int i = 0; i < length; i++) {
            AudioDeviceInfo device = devices[i];
            JSONObject deviceJson = new JSONObject();
            // Each object holds the product name as text and the integer device type; an empty
            // device array yields an empty JSON array rather than the placeholder.
            deviceJson.put(decode(17, 12, 121), device.getProductName().toString());
            deviceJson.put(decode(7, 10, 19), device.getType());
            devicesJson.put(deviceJson);
        }
        AudioStateSource audioStateSource2 = this.source;
        audioStateSource2.putValue(decode(29, 13, 34), devicesJson);
    }

    // Decodes a string from the encoded table.
    private static String decode(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // XOR with the key and then the constant equals one XOR with their combination, so key
            // 34 gives the mask 34 ^ 0x2b = 9, and the same arguments always return the same text.
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x2b);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{56, 35, 38, 35, 34, 58, 35, 89, 77, 92, 81, 87, 103, 76, 65, 72, 93, 34, 32, 61, 54, 39, 49,
                38, 13, 60, 51, 63, 55, 104, 124, 109, 96, 102, 86, 109, 108, 127, 96, 106, 108, 122};
    }
}
