/*
 * On each pause event, gives up the audio focus held for the linked AudioFocusView. It gets the
 * AudioManager from the application context by a service name decoded from the byte table, reads
 * the focus-change listener out of the view's stored reference, and passes it to
 * abandonAudioFocus.
 */
package com.facebook.ads.redexgen.core;

import android.media.AudioManager;

import java.util.Arrays;

public final class AudioFocusReleaseOnPause extends PauseEventListener {
    private static byte[] encodedStrings;
    public final AudioFocusView audioFocusView;

    static {
        initEncodedStrings();
    }

    public AudioFocusReleaseOnPause(AudioFocusView audioFocusView) {
        this.audioFocusView = audioFocusView;
    }

    @Override
    public final void onEvent(Event event) {
        PauseEvent pauseEvent = (PauseEvent) event;
        AudioManager audioManager = (AudioManager) this.audioFocusView.getContext().getApplicationContext().getSystemService(decryptString(0, 5, 55));
        AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = null;
        // If the view holds no reference, or its get() returns null, null is what gets passed to
        // abandonAudioFocus.
        if (AudioFocusView.getFocusListenerRef(this.audioFocusView) != null) {
            onAudioFocusChangeListener = (AudioManager.OnAudioFocusChangeListener) AudioFocusView.getFocusListenerRef(this.audioFocusView).get();
        }
        audioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }

    // Decodes a string stored as shifted bytes in the table.
    private static String decryptString(int offset, int length, int key) {
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            // Subtracts key + 74 from each byte with wrap-around in byte arithmetic; new String
            // decodes the result with the platform default charset.
            bytes[i] = (byte) (bytes[i] - key - 74);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-30, -10, -27, -22, -16};
    }
}
