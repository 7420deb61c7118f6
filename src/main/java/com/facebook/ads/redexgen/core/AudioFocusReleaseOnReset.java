/*
 * On each seek event, gives up the audio focus held for the linked AudioFocusView, just as the
 * pause listener does. It gets the AudioManager from the application context by a decoded service
 * name, takes the focus listener from the view's reference when there is one, and calls
 * abandonAudioFocus with it.
 */
package com.facebook.ads.redexgen.core;

import android.media.AudioManager;

import java.util.Arrays;

public final class AudioFocusReleaseOnReset extends SeekEventHandler {
    private static byte[] encodedStrings;
    public final AudioFocusView audioFocusView;

    static {
        initEncodedStrings();
    }

    public AudioFocusReleaseOnReset(AudioFocusView audioFocusView) {
        this.audioFocusView = audioFocusView;
    }

    @Override
    public final void onEvent(Event event) {
        SeekEvent seekEvent = (SeekEvent) event;
        AudioManager audioManager = (AudioManager) this.audioFocusView.getContext().getApplicationContext().getSystemService(decryptString(0, 5, 104));
        AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = null;
        // A missing reference, or one whose get() returns null, leaves the listener null, and null
        // is passed on.
        if (AudioFocusView.getFocusListenerRef(this.audioFocusView) != null) {
            onAudioFocusChangeListener = (AudioManager.OnAudioFocusChangeListener) AudioFocusView.getFocusListenerRef(this.audioFocusView).get();
        }
        audioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }

    // Decodes a string stored as XOR-masked bytes in the table.
    private static String decryptString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // XOR with the same mask undoes itself, e.g. 0x61 with key 0x02 gives 0x61 ^ 0x02 ^
            // 0x40 = 0x23, and the same step on 0x23 gives 0x61 back.
            bytes[i] = (byte) (bytes[i] ^ key ^ 0x40);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{73, 93, 76, 65, 71};
    }
}
