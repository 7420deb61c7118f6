/*
 * On attach the view registers two handlers on the video view's event bus and asks for
 * STREAM_MUSIC focus with AUDIOFOCUS_GAIN, giving itself as the focus listener. On detach it
 * unregisters the same two handlers. onAudioFocusChange pauses the video whenever focus is lost.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Holds audio focus for the video it is attached to: focus is requested on attach and given up
 * when the video pauses or seeks. Losing focus pauses the video.
 */
public final class AudioFocusView extends VideoContainer implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Built with this view, so the handler can reach it through the static getter.
     */
    private final PauseEventListener releaseOnPause = new AudioFocusReleaseOnPause(this);
    private final SeekEventHandler releaseOnReset = new AudioFocusReleaseOnReset(this);
    @Nullable
    private WeakReference<AudioManager.OnAudioFocusChangeListener> focusListenerRef;

    public AudioFocusView(Context context) {
        super(context);
    }

    @Nullable
    public static WeakReference<AudioManager.OnAudioFocusChangeListener> getFocusListenerRef(AudioFocusView view) {
        return view.focusListenerRef;
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        // The handlers are registered before focus is requested, so a pause after attach already
        // reaches them.
        getVideoView().getEventBus().registerAll(this.releaseOnPause, this.releaseOnReset);
        this.focusListenerRef = new WeakReference<>(this);
        AudioManager audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public final void onDetach() {
        // The handlers are unregistered before super.onDetach runs.
        getVideoView().getEventBus().unregisterAll(this.releaseOnReset, this.releaseOnPause);
        super.onDetach();
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // AudioManager's focus-loss codes are negative and its gain codes positive, so any loss,
        // even one that only asks to duck, pauses the video. The null check covers a change that
        // arrives when no video view is set.
        if (focusChange < 0 && getVideoView() != null) {
            getVideoView().pause(false);
        }
    }
}
