/*
 * Puts a centred toggle box over the video, and three listeners created with this control (pause,
 * seek and playback start) are registered on the video view's event bus. onAttach sets the
 * toggle's click listener and registers the three listeners, and onDetach removes both, so calls
 * must come in attach/detach pairs while a video view is present. The static getters give outside
 * classes the video view, the nullable logger and the toggle.
 */
package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.Map;

/**
 * The play/pause control laid over the video. Its toggle follows the player's events, and a click
 * on it starts or pauses the video.
 */
public final class PlayPauseControl extends VideoContainer {
    /**
     * The toggle starts out checked when the control is built.
     */
    private final ToggleCheckBox toggleButton;
    @Nullable
    private final ClickLogger eventLogger;
    /**
     * These are fields, so the instances that onAttach registers are the same ones onDetach
     * removes.
     */
    private final PauseEventListener pauseListener = new CheckOnPauseListener(this);
    private final SeekEventHandler seekListener = new CheckedStateListener(this);
    private final PlaybackStartListener playListener = new UncheckedStateListener(this);

    /**
     * Logs the control's clicks.
     */
    public interface ClickLogger {
        void logEvent(ActionEventType type, @Nullable Map<String, String> data);
    }

    public PlayPauseControl(Context context, @Nullable ClickLogger eventLogger) {
        super(context);
        this.eventLogger = eventLogger;
        this.toggleButton = new ToggleCheckBox(context);
        this.toggleButton.setChecked(true);
        // The box is 25 density units scaled to pixels. At density 2.0 it is 50 by 50, and at
        // 2.625 the cast truncates 65.625 to 65.
        int size = (int) (DeviceDisplay.density * 25.0f);
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(this.toggleButton, layoutParams);
    }

    @Nullable
    public static VideoView getVideoView(PlayPauseControl controller) {
        return controller.getVideoView();
    }

    @Nullable
    public static ClickLogger getEventLogger(PlayPauseControl controller) {
        return controller.eventLogger;
    }

    public static ToggleCheckBox getToggleButton(PlayPauseControl controller) {
        return controller.toggleButton;
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        this.toggleButton.setOnClickListener(new ActionButtonClickListener(this));
        // getVideoView is not null-checked, so onAttach needs the control to be inside a video
        // view already, or it throws.
        getVideoView().getEventBus().registerAll(this.pauseListener, this.seekListener, this.playListener);
    }

    @Override
    public final void onDetach() {
        // The click listener is cleared as well, so a tap after detach does nothing, and super
        // runs last here, while onAttach calls super first.
        getVideoView().getEventBus().unregisterAll(this.playListener, this.seekListener, this.pauseListener);
        this.toggleButton.setOnClickListener(null);
        super.onDetach();
    }
}
