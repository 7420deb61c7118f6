package com.facebook.ads.redexgen.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.redexgen.X.ViewImplInflationListener;
import com.facebook.ads.redexgen.X.ViewImplInflationNotifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays an ad video with a MediaPlayer and tells its plugins what happens on its event bus. Each
 * state change is posted to the main looper as a StateChangeRunnable; playback also posts a
 * playback event and starts the progress ticks.
 */
public final class VideoView extends RelativeLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, ViewImplInflationNotifier {
    private final EventBus<EventListener, Event> eventBus = new EventBus<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressTickRunnable progressTick = new ProgressTickRunnable(this);
    private final TouchEventForwarder touchForwarder = new TouchEventForwarder(this);
    /** The bus holds its listeners weakly; the plugins live as long as this view. */
    private final List<VideoViewPlugin> plugins = new ArrayList<>();
    private final SurfaceView surfaceView;
    @Nullable
    private SurfaceHolder surfaceHolder;
    @Nullable
    private MediaPlayer player;
    private PlayerState state = PlayerState.IDLE;
    private boolean prepared;
    private boolean autoPlay;
    private boolean startRequested;
    private boolean transitioning;
    /**
     * Milliseconds between progress ticks; ProgressBarView animates each step over at most this.
     */
    private int tickInterval = 250;
    private float volume = 1.0f;
    @Nullable
    private ViewImplInflationListener viewImplInflationListener;

    public VideoView(Context context) {
        super(context);
        this.surfaceView = new SurfaceView(context);
        // The callback is registered before the surface exists, so surfaceCreated is never missed.
        this.surfaceView.getHolder().addCallback(this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(this.surfaceView, layoutParams);
    }

    /**
     * These static accessors let helper runnables reach private state.
     */
    public static EventBus<EventListener, Event> eventBusOf(VideoView videoView) {
        return videoView.eventBus;
    }

    public static Handler getHandler(VideoView videoView) {
        return videoView.handler;
    }

    public static boolean isTransitioning(VideoView videoView) {
        return videoView.transitioning;
    }

    public static void setTransitioning(VideoView videoView, boolean transitioning) {
        videoView.transitioning = transitioning;
    }

    public static int getTickInterval(VideoView videoView) {
        return videoView.tickInterval;
    }

    /**
     * Nothing reads the last action type, so the view does not keep it.
     */
    public static void setActionEventType(VideoView videoView, ActionEventType type) {
    }

    public static void releaseResources(VideoView videoView) {
        videoView.release();
    }

    public static Event createIdleEvent() {
        return new AdLoadEvent();
    }

    public static Event createPausedEvent() {
        return new PauseEvent(0);
    }

    public static Event createStoppedEvent() {
        return new PlaybackStoppedEvent();
    }

    public static Event createErrorEvent() {
        return new AdErrorEvent();
    }

    public static Event createPlaybackEvent() {
        return new AdViewEvent();
    }

    /**
     * Every touch reaches the bus as a TouchEvent before the views handle it, whatever touch
     * listener is set on this view.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        this.touchForwarder.onTouch(this, event);
        return super.dispatchTouchEvent(event);
    }

    public final EventBus<EventListener, Event> getEventBus() {
        return this.eventBus;
    }

    public final PlayerState getState() {
        return this.state;
    }

    /**
     * A plugin that is a view is laid over the video, filling it.
     */
    public final void addPlugin(VideoViewPlugin plugin) {
        // The view becomes a child before attach runs, so onAttach can rely on it being laid out
        // over the video.
        if (plugin instanceof View) {
            addView((View) plugin, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        this.plugins.add(plugin);
        plugin.attach(this);
    }

    /**
     * Lays an ad's controls over the video: a spinner while it loads, the progress bar, tap to
     * play, and the play/pause control, which fades out two seconds after a touch, or after a
     * pause and resume, while the video plays.
     */
    public final void addControls() {
        PlayPauseControl playPause = new PlayPauseControl(getContext(), null);
        VisibilityController autoHide = new VisibilityController(true);
        autoHide.addTarget(new FadeTransition(playPause, 300, false));
        // Order sets stacking. Views added later draw above earlier ones, so the play/pause
        // control sits above the tap overlay.
        for (VideoViewPlugin plugin : new VideoViewPlugin[] {new LoadingView(getContext()),
                new ProgressBarView(getContext()), new VideoTapOverlay(getContext()), playPause, autoHide}) {
            addPlugin(plugin);
        }
    }

    public final void setVideoURI(Uri uri) {
        // The old player is released first, and prepared is cleared, so its callbacks and position
        // stop counting.
        release();
        this.player = new MediaPlayer();
        // Listeners are set before prepareAsync so onPrepared cannot be missed.
        this.player.setOnPreparedListener(this);
        this.player.setOnCompletionListener(this);
        this.player.setOnErrorListener(this);
        this.player.setOnInfoListener(this);
        this.player.setOnVideoSizeChangedListener(this);
        // If the surface already exists, it is attached now; otherwise surfaceCreated attaches it.
        if (this.surfaceHolder != null) {
            this.player.setDisplay(this.surfaceHolder);
        }
        // Reapplies the stored volume, because each URI gets a new player.
        this.player.setVolume(this.volume, this.volume);
        try {
            this.player.setDataSource(getContext(), uri);
            // IDLE is posted before preparing starts, so it always precedes PREPARED.
            setState(PlayerState.IDLE, 0);
            this.player.prepareAsync();
        } catch (IOException e) {
            setState(PlayerState.ERROR, 0);
        }
    }

    public final void setAutoPlayEnabled(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Starts playback, or once the player is prepared if it is not yet.
     */
    public final void performAction(ActionState action) {
        // If the player is not prepared yet, the request is kept and onPrepared starts playback.
        if (this.prepared) {
            start();
        } else {
            this.startRequested = true;
        }
    }

    public final void pause(boolean byUser) {
        // Only a playing or buffering video pauses. In any other state, this does nothing.
        if (this.state == PlayerState.STARTED || this.state == PlayerState.BUFFERING) {
            this.player.pause();
            setState(PlayerState.PAUSED, 0);
        }
    }

    public final void stop() {
        if (this.prepared) {
            this.player.stop();
            // After a stop, position and duration read 0.
            this.prepared = false;
            setState(PlayerState.STOPPED, 0);
        }
    }

    public final int getCurrentPositionInMillis() {
        // Returns 0 until prepared so the player is not queried before it can answer.
        return this.prepared ? this.player.getCurrentPosition() : 0;
    }

    public final int getDuration() {
        return this.prepared ? this.player.getDuration() : 0;
    }

    private void start() {
        // Cleared so a later onPrepared does not start playback a second time.
        this.startRequested = false;
        this.player.start();
        setState(PlayerState.STARTED, 0);
    }

    private void setState(PlayerState state, int extra) {
        // state changes at once, but listeners hear of it later on the main looper, with the
        // position taken now.
        this.state = state;
        // This is posted before the playback event below, so listeners see STARTED first.
        this.handler.post(new StateChangeRunnable(this, state, getCurrentPositionInMillis(), extra));
        if (state == PlayerState.STARTED) {
            this.transitioning = false;
            this.handler.post(new EventBusPostRunnable(this));
            // One tick loop at a time: a loop that a pause left pending is replaced.
            this.handler.removeCallbacks(this.progressTick);
            this.handler.post(this.progressTick);
        } else if (state == PlayerState.PLAYBACK_COMPLETED) {
            // transitioning is set on completion and cleared only when playback starts again.
            this.transitioning = true;
        }
    }

    private void release() {
        this.prepared = false;
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // PREPARED is posted before start posts STARTED.
        this.prepared = true;
        setState(PlayerState.PREPARED, 0);
        if (this.autoPlay || this.startRequested) {
            start();
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        setState(PlayerState.PLAYBACK_COMPLETED, 0);
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.prepared = false;
        // prepared is cleared first, so the error event carries position 0.
        setState(PlayerState.ERROR, extra);
        // Returning true keeps MediaPlayer from also calling onCompletion.
        return true;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Buffering is entered only from STARTED and left only back to STARTED. A video paused
        // while buffering stays PAUSED.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && this.state == PlayerState.STARTED) {
            setState(PlayerState.BUFFERING, extra);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && this.state == PlayerState.BUFFERING) {
            setState(PlayerState.STARTED, 0);
        }
        return false;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // Size changes reach listeners through the main looper, like state changes.
        this.handler.post(new SizeChangeRunnable(this, width, height));
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        if (this.player != null) {
            this.player.setDisplay(holder);
        }
        if (this.viewImplInflationListener != null) {
            // This fires on every surface creation, including after the surface was destroyed and
            // recreated.
            this.viewImplInflationListener.onViewImplInflated();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        this.surfaceHolder = null;
        if (this.player != null) {
            // Detached so the player does not keep drawing to a destroyed surface.
            this.player.setDisplay(null);
        }
    }

    /**
     * The view that shows the video; its surface being created is the inflation onViewImplInflated reports.
     */
    public final View getVideoView() {
        return this;
    }

    @Override
    public final void setViewImplInflationListener(@Nullable ViewImplInflationListener listener) {
        this.viewImplInflationListener = listener;
    }

    public final void setVolume(float volume) {
        // Stored so a player created later by setVideoURI gets the same volume.
        this.volume = volume;
        if (this.player != null) {
            this.player.setVolume(volume, volume);
        }
    }
}
