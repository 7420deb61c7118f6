/*
 * A video-player plugin that draws a thin horizontal bar and animates its progress toward the
 * player's position. attach stores the player and registers four event listeners on its event bus,
 * and detach unregisters them and clears the player. The handler classes call back through the
 * public static methods to advance, cancel or reset the bar. Progress is scaled to 0 to 10000 and
 * animated linearly for at most 250 ms per step, and lastProgress holds the last animated target
 * so the bar only moves forward between resets.
 */
package com.facebook.ads.redexgen.core;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.support.annotation.Nullable;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.Arrays;

public final class ProgressBarView extends RelativeLayout implements VideoViewPlugin {
    private EventListener tickListener;
    private EventListener pauseListener;
    private ObjectAnimator animator;
    private int lastProgress;
    private EventListener playbackListener;
    private EventListener seekListener;
    private ProgressBar progressBar;
    @Nullable
    private VideoView player;
    private static byte[] encodedStrings;
    /**
     * Six times DeviceDisplay.density, truncated to an int. A density of 2.0 gives a 12 pixel bar.
     */
    private final static int defaultHeight;

    static {
        initEncodedStrings();
        defaultHeight = (int) (DeviceDisplay.density * 6.0f);
    }

    public ProgressBarView(Context context) {
        // Uses the default height, a fixed foreground color constant and a background of 0, which
        // ColorDrawable draws as transparent.
        this(context, defaultHeight, -12549889, 0);
    }

    private ProgressBarView(Context context, int height, int foreground, int background) {
        super(context);
        // -1 marks that nothing has been animated yet, so even a first target of 0 passes the
        // forward-only check in updateProgress.
        this.lastProgress = -1;
        this.pauseListener = new PauseEventHandler(this);
        this.tickListener = new ProgressTickHandler(this);
        this.playbackListener = new ProgressPlayHandler(this);
        this.seekListener = new ProgressSeekHandler(this);
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        setColors(foreground, background);
        // This matches the 10000 scale that updateProgress uses to turn position over duration
        // into a bar value.
        this.progressBar.setMax(10000);
        // A width of -1 is MATCH_PARENT, so the bar spans the layout at the chosen height.
        addView(this.progressBar, new LayoutParams(-1, height));
    }

    public static VideoView getPlayer(ProgressBarView progressBarView) {
        return progressBarView.player;
    }

    private void resetProgress() {
        cancelAnimation();
        // A zero-length animation to 0 on the same property snaps the bar to empty at once.
        // Resetting lastProgress to -1 then lets the next update animate forward from the start
        // again.
        this.animator = ObjectAnimator.ofInt(this.progressBar, decodeString(0, 8, 40), 0, 0);
        this.animator.setDuration(0);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.start();
        this.lastProgress = -1;
    }

    private void cancelAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
            // Clearing the target and the field drops the animator's hold on the bar, and the null
            // field tells later calls there is nothing to cancel.
            this.animator.setTarget(null);
            this.animator = null;
            this.progressBar.clearAnimation();
        }
    }

    private void updateProgress() {
        if (this.player == null) {
            return;
        }
        // The running animation is cancelled first so a new one starts from lastProgress. If no
        // new one starts, the bar stays wherever the cancelled animation stopped.
        cancelAnimation();
        int position = this.player.getCurrentPositionInMillis();
        int duration = this.player.getDuration();
        int progress;
        if (duration > 0) {
            // scaled to the bar's maximum of 10000
            progress = (int) (((long) position * 10000) / duration);
        } else {
            progress = 0;
        }
        // The bar only animates forward and only while some time remains. The step lasts the
        // remaining time when that is under 250, so with 100 left the animation runs for 100.
        if (this.lastProgress < progress && duration > position) {
            this.animator = ObjectAnimator.ofInt(this.progressBar, decodeString(0, 8, 40), this.lastProgress, progress);
            this.animator.setDuration(Math.min(250, duration - position));
            this.animator.setInterpolator(new LinearInterpolator());
            this.animator.start();
            this.lastProgress = progress;
        }
    }

    /**
     * These static entry points let the handler classes reach private methods, which Java does not
     * expose to other top-level classes.
     */
    public static void updateProgressOf(ProgressBarView progressBarView) {
        progressBarView.updateProgress();
    }

    public static void cancelAnimationOf(ProgressBarView progressBarView) {
        progressBarView.cancelAnimation();
    }

    public static void resetProgressOf(ProgressBarView progressBarView) {
        progressBarView.resetProgress();
    }

    /**
     * After this, progressBar is null, so setColors must not be called again.
     */
    public final void release() {
        cancelAnimation();
        this.progressBar = null;
        this.player = null;
    }

    public final void setColors(int foreground, int background) {
        ColorDrawable backgroundDrawable = new ColorDrawable(background);
        ColorDrawable secondaryProgressDrawable = new ColorDrawable(background);
        // The foreground is wrapped in a ScaleDrawable with gravity 8388611 (Gravity.START), a
        // horizontal scale of 1.0 and no vertical scaling. The ProgressBar sets its level from the
        // progress value, so the color fills from the start edge in proportion to progress.
        ScaleDrawable progressDrawable = new ScaleDrawable(new ColorDrawable(foreground), 8388611, 1.0f, -1.0f);
        LayerDrawable progress = new LayerDrawable(new Drawable[]{backgroundDrawable, secondaryProgressDrawable, progressDrawable});
        // These ids tell ProgressBar which layer is the background, which is the secondary
        // progress and which is the progress.
        progress.setId(0, android.R.id.background);
        progress.setId(1, android.R.id.secondaryProgress);
        progress.setId(2, android.R.id.progress);
        this.progressBar.setProgressDrawable(progress);
    }

    @Override
    public final void attach(VideoView video) {
        // The player is stored before registering, so a handler that fires right away already
        // finds it through getPlayer.
        this.player = video;
        video.getEventBus().registerAll(this.tickListener, this.playbackListener, this.pauseListener, this.seekListener);
    }

    @Override
    public final void detach(VideoView video) {
        video.getEventBus().unregisterAll(this.pauseListener, this.playbackListener, this.tickListener, this.seekListener);
        // With the player cleared, both handlers' getPlayer checks skip any event that still
        // arrives, and updateProgress returns early.
        this.player = null;
    }

    // Decodes a slice of the obfuscated string table.
    private static String decodeString(int offset, int length, int key) {
        // Subtracts key and 54 from each copied byte, then builds a String in the platform default
        // charset.
        byte[] bytes = Arrays.copyOfRange(encodedStrings, offset, offset + length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - key - 54);
        }
        return new String(bytes);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-50, -48, -51, -59, -48, -61, -47, -47};
    }
}
