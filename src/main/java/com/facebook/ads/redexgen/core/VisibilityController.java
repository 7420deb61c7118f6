/*
 * Video plugin that shows and hides a list of ViewTransition targets in response to the
 * VideoView's event bus. attach registers five handlers (pause, touch, playback start, progress
 * tick, seek). They share this object's paused, awaitingFirstPlay and autoHide flags and its
 * Handler, and reach its private methods through the static accessors. Delayed hides are posted on
 * the Handler, and each cancel path clears all of its callbacks at once. detach cancels
 * everything, unregisters the same handlers and drops the view reference.
 */
package com.facebook.ads.redexgen.core;

import android.os.Handler;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class VisibilityController implements VideoViewPlugin {
    @Nullable
    private VideoView videoView;
    /**
     * Set by pause, seek and resetVisibility and cleared only by StateChangeHandler; while it is
     * true, touches are ignored.
     */
    private boolean paused;
    private boolean awaitingFirstPlay;
    private boolean autoHide;
    /**
     * Created with the constructing thread's looper, so delayed tasks run on that thread; one
     * queue holds all pending work, and removeCallbacksAndMessages(null) empties it.
     */
    private final Handler handler = new Handler();
    private final SeekEventHandler resetStateHandler = new ResetStateHandler(this);
    private final PauseEventListener pauseHandler = new PauseHandler(this);
    private final ProgressTickListener tickHandler = new TickVisibilityHandler(this);
    private final TouchEventListener touchHandler = new TouchVisibilityHandler(this);
    private final PlaybackStartListener stateChangeHandler = new StateChangeHandler(this);
    private final List<ViewTransition> targets = new ArrayList();
    /**
     * Milliseconds from a playback start or touch to the automatic hide.
     */
    private int hideDelay = 2000;

    public VisibilityController(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public static int getHideDelay(VisibilityController controller) {
        return controller.hideDelay;
    }

    public static Handler getHandler(VisibilityController controller) {
        return controller.handler;
    }

    public static VideoView getVideoView(VisibilityController controller) {
        return controller.videoView;
    }

    public static void cancelAnimations(VisibilityController controller) {
        controller.cancelAll();
    }

    public static void applyVisibility(VisibilityController controller, boolean animated, boolean hide) {
        controller.updateVisibility(animated, hide);
    }

    public static boolean isPaused(VisibilityController controller) {
        return controller.paused;
    }

    public static boolean isAutoHide(VisibilityController controller) {
        return controller.autoHide;
    }

    public static boolean isAwaitingFirstPlay(VisibilityController controller) {
        return controller.awaitingFirstPlay;
    }

    public static boolean allInState(VisibilityController controller, TransitionState state) {
        return controller.areAllInState(state);
    }

    public static boolean setPaused(VisibilityController controller, boolean paused) {
        controller.paused = paused;
        return paused;
    }

    public static boolean setAwaitingFirstPlay(VisibilityController controller, boolean awaitingFirstPlay) {
        controller.awaitingFirstPlay = awaitingFirstPlay;
        return awaitingFirstPlay;
    }

    private void cancelAll() {
        this.handler.removeCallbacksAndMessages(null);
        for (ViewTransition target : this.targets) {
            target.cancel();
        }
    }

    private void updateVisibility(boolean animated, boolean hide) {
        for (ViewTransition target : this.targets) {
            target.transition(animated, hide);
        }
    }

    /**
     * With no targets this returns true for every state, so handlers that test for HIDDEN or SHOWN
     * go ahead even when there is nothing to show.
     */
    private boolean areAllInState(TransitionState state) {
        for (ViewTransition target : this.targets) {
            if (target.getState() != state) {
                return false;
            }
        }
        return true;
    }

    public final void clearTargets() {
        this.targets.clear();
    }

    /**
     * Does nothing if auto-hide is already off; otherwise pending hide tasks are dropped, so none
     * fire after the flag flips.
     */
    public final void disableAutoHide() {
        if (this.autoHide) {
            this.handler.removeCallbacksAndMessages(null);
            this.autoHide = false;
        }
    }

    public final void resetVisibility() {
        // Setting awaitingFirstPlay makes the next playback start schedule a hide even if the
        // targets are not all SHOWN.
        this.awaitingFirstPlay = true;
        this.paused = true;
        updateVisibility(false, false);
    }

    public final void setHideDelay(int hideDelay) {
        this.hideDelay = hideDelay;
    }

    /**
     * No duplicate check; a target added twice gets each transition and cancel twice.
     */
    public final void addTarget(ViewTransition target) {
        this.targets.add(target);
    }

    public final boolean isAutoHideEnabled() {
        return this.autoHide;
    }

    @Override
    public final void attach(VideoView videoView) {
        // Must run before touch events arrive, because TouchVisibilityHandler ignores touches
        // while this is null.
        this.videoView = videoView;
        this.videoView.getEventBus().registerAll(this.pauseHandler, this.touchHandler, this.stateChangeHandler, this.tickHandler, this.resetStateHandler);
    }

    @Override
    public final void detach(VideoView videoView) {
        // Pending tasks and running transitions are cleared before unregistering, so no posted
        // hide runs after detach.
        cancelAll();
        videoView.getEventBus().unregisterAll(this.resetStateHandler, this.touchHandler, this.stateChangeHandler, this.tickHandler, this.pauseHandler);
        this.videoView = null;
    }
}
