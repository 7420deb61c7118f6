/*
 * Plays a 12-second video under Robolectric's media player shadow and checks player states and the
 * plugins attached to VideoView. The plugins are a progress bar, a loading view, a play/pause
 * toggle, a tap overlay, a countdown overlay, a link overlay, audio focus, and a
 * VisibilityController that shows and hides ExpandAnimator targets. Time moves only through
 * idleFor, which advances the main looper clock. That lets prepare delays, playback end,
 * countdowns and hide delays fire at exact times.
 */
package com.facebook.ads.redexgen.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Uri uri = Uri.parse("file:///ad.mp4");
    private ShadowMediaPlayer.MediaInfo media;
    private VideoView video;

    @Before
    public void setUp() {
        // Sets a duration of 12000 ms and a preparation delay of 100 ms, which is why tests idle
        // 100 ms before expecting a prepared or started player.
        this.media = new ShadowMediaPlayer.MediaInfo(12000, 100);
        // Keyed by this context and URI, the source each test gives the video; setUp runs before
        // every test, so each starts with a fresh media entry and view.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this.context, this.uri), this.media);
        this.video = new VideoView(this.context);
    }

    private void idleFor(long ms) {
        // Advances the looper clock by ms and runs the tasks due by then; idleFor(0) runs only
        // tasks already due, such as those posted by a click or a pause.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void touch(View view, int action) {
        // Sends one event at time 0 and point (1, 1), with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    // A target of a VisibilityController on the video, hidden at first.
    private ExpandAnimator hiddenTarget(View target) {
        // Width 10 and height 0; the tests read the height back, expecting 100 when shown and 0
        // when hidden.
        target.setLayoutParams(new android.view.ViewGroup.LayoutParams(10, 0));
        ExpandAnimator expand = new ExpandAnimator(target, 300, 100, 0);
        VisibilityController controller = new VisibilityController(true);
        controller.addTarget(expand);
        controller.attach(this.video);
        // With false, true the change is immediate and hides, so the target starts HIDDEN, at
        // height 0 and GONE.
        expand.transition(false, true);
        return expand;
    }

    @Test
    public void preparesPlaysAndTheBarFollowsPosition() {
        // The bar animates on every tick; paused frames keep looper time from running ahead.
        ShadowChoreographer.setPaused(true);
        ProgressBarView bar = new ProgressBarView(this.context);
        this.video.addPlugin(bar);
        this.video.setVideoURI(this.uri);
        this.video.performAction(ActionState.USER_STARTED);
        // 100 ms covers the preparation delay, after which the user start has taken effect.
        idleFor(100);
        assertEquals(PlayerState.STARTED, this.video.getState());
        // About 3000 ms of playback, a quarter of 12000.
        idleFor(3000);
        this.video.pause(true);
        // Runs the tasks the pause posted so the state reads PAUSED.
        idleFor(0);
        assertEquals(PlayerState.PAUSED, this.video.getState());
        // Position 3000 of 12000 is 2500 of 10000; the last step stops where the pause caught it.
        int progress = ((ProgressBar) bar.getChildAt(0)).getProgress();
        assertTrue(String.valueOf(progress), progress > 2000 && progress <= 2500);
    }

    @Test
    public void loadingViewHidesOnPlayerError() {
        // The error fires 1000 ms into playback, with what 1 and extra 0.
        this.media.scheduleErrorAtOffset(1000, 1, 0);
        LoadingView loading = new LoadingView(this.context);
        this.video.addPlugin(loading);
        this.video.setAutoPlayEnabled(true);
        this.video.setVideoURI(this.uri);
        idleFor(600);
        // At 600 ms the error offset has not been reached, so the loading view is still shown.
        assertEquals(View.VISIBLE, loading.getVisibility());
        // 1600 ms in all passes the 100 ms prepare plus the 1000 ms offset.
        idleFor(1000);
        assertEquals(PlayerState.ERROR, this.video.getState());
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void controlPlaysWhilePausedAndPausesWhilePlaying() {
        PlayPauseControl control = new PlayPauseControl(this.context, null);
        this.video.addPlugin(control);
        this.video.setVideoURI(this.uri);
        idleFor(100);
        ToggleCheckBox toggle = PlayPauseControl.getToggleButton(control);
        // From PREPARED a click starts playback.
        toggle.performClick();
        idleFor(0);
        assertEquals(PlayerState.STARTED, this.video.getState());
        // The toggle is unchecked while playing and checked while paused.
        assertFalse(toggle.isChecked());
        toggle.performClick();
        idleFor(0);
        assertEquals(PlayerState.PAUSED, this.video.getState());
        assertTrue(toggle.isChecked());
        toggle.performClick();
        idleFor(0);
        assertEquals(PlayerState.STARTED, this.video.getState());
    }

    @Test
    public void controlRestartsACompletedVideo() {
        PlayPauseControl control = new PlayPauseControl(this.context, null);
        this.video.addPlugin(control);
        this.video.setAutoPlayEnabled(true);
        this.video.setVideoURI(this.uri);
        // The prepare delay plus the full duration, so playback has reached its end.
        idleFor(100 + 12000);
        assertEquals(PlayerState.PLAYBACK_COMPLETED, this.video.getState());
        // From PLAYBACK_COMPLETED a click restarts playback.
        PlayPauseControl.getToggleButton(control).performClick();
        idleFor(0);
        assertEquals(PlayerState.STARTED, this.video.getState());
    }

    @Test
    public void pauseShowsTargetsAndResumingHidesThemAfterTheDelay() {
        ExpandAnimator expand = hiddenTarget(new View(this.context));
        this.video.setAutoPlayEnabled(true);
        this.video.setVideoURI(this.uri);
        idleFor(1000);
        this.video.pause(true);
        // 350 ms lets the show that the pause triggered end SHOWN.
        idleFor(350);
        assertEquals(TransitionState.SHOWN, expand.getState());
        this.video.performAction(ActionState.USER_STARTED);
        // 1900 ms after resuming, the target is still shown; 400 ms later, 2300 ms in all, it is
        // hidden, so the hide delay plus its animation ends between those points.
        idleFor(1900);
        assertEquals(TransitionState.SHOWN, expand.getState());
        idleFor(400);
        assertEquals(TransitionState.HIDDEN, expand.getState());
    }

    @Test
    public void tapOverlayShowsOnANewSourceAndStartsOnRelease() {
        VideoTapOverlay overlay = new VideoTapOverlay(this.context);
        this.video.addPlugin(overlay);
        this.video.setVideoURI(this.uri);
        idleFor(100);
        // Visible once the new source is prepared, before any touch.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        touch(overlay, MotionEvent.ACTION_DOWN);
        // A press alone does not start playback; the release does.
        assertEquals(PlayerState.PREPARED, this.video.getState());
        touch(overlay, MotionEvent.ACTION_UP);
        idleFor(0);
        assertEquals(PlayerState.STARTED, this.video.getState());
        // The check box is unchecked once playback has started.
        assertFalse(VideoTapOverlay.getCheckBox(overlay).isChecked());
    }

    @Test
    public void overlayCountsDownThenStopsTheVideoOnClick() {
        VideoOverlayView overlay = new VideoOverlayView(this.context, 5, "Ends in", "Close it");
        this.video.addPlugin(overlay);
        this.video.setAutoPlayEnabled(true);
        this.video.setVideoURI(this.uri);
        TextView label = VideoOverlayView.getLabelView(overlay);
        // Prepare plus 3000 ms of playback counts 5 down to 2.
        idleFor(100 + 3000);
        assertEquals("Ends in 2", label.getText().toString());
        // A click during the countdown leaves the video playing.
        label.performClick();
        assertEquals(PlayerState.STARTED, this.video.getState());
        // 2000 ms more completes the 5 seconds, and the label switches to the close text.
        idleFor(2000);
        assertEquals("Close it", label.getText().toString());
        label.performClick();
        // Running the close click's tasks leaves the player STOPPED.
        idleFor(0);
        assertEquals(PlayerState.STOPPED, this.video.getState());
    }

    @Test
    public void overlayLabelClickPostsTheLinkReportsAndOpensIt() {
        Map<String, Map<String, String>> reports = new HashMap<>();
        // reports::put records each report's map under its first argument, so the test can look up
        // the click URL.
        OverlayView overlay = new OverlayView(this.context, "https://example.com/more", reports::put, "https://example.com/click", "More");
        this.video.addPlugin(overlay);
        List<Event> posted = new ArrayList<>();
        EventListener<UriEvent> listener = new EventListener<UriEvent>() {
            @Override
            public Class<UriEvent> getEventClass() {
                return UriEvent.class;
            }

            @Override
            public void onEvent(Event event) {
                posted.add(event);
            }
        };
        // Registered before the click, and the assertion follows with no looper idle, so the click
        // posts its UriEvent synchronously.
        this.video.getEventBus().register(listener);
        overlay.getChildAt(0).performClick();
        assertEquals(1, posted.size());
        assertTrue(reports.containsKey("https://example.com/click"));
        // The link opens as an activity started on the application, read through its shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com/more"), opened.getData());
    }

    @Test
    public void audioFocusIsTakenOnAttachAndGivenUpOnPause() {
        AudioFocusView focus = new AudioFocusView(this.context);
        this.video.addPlugin(focus);
        ShadowAudioManager audio = shadowOf((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE));
        // Focus is requested as soon as the plugin is added, before the video has a source.
        assertSame(focus, audio.getLastAudioFocusRequest().listener);
        this.video.setAutoPlayEnabled(true);
        this.video.setVideoURI(this.uri);
        idleFor(500);
        // No focus is given up during 500 ms of playback.
        assertNull(audio.getLastAbandonedAudioFocusListener());
        this.video.pause(true);
        idleFor(0);
        // Pausing gives up focus with the same listener that requested it.
        assertSame(focus, audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void visibilityControllerShowsOnTouchAndHidesAfterTheDelay() {
        View target = new View(this.context);
        ExpandAnimator expand = hiddenTarget(target);
        // Two rounds check that a touch after an animated hide shows the target again.
        for (int round = 0; round < 2; round++) {
            // A press on the video shows the hidden target; 350 ms lets the show end at height
            // 100.
            touch(this.video, MotionEvent.ACTION_DOWN);
            idleFor(350);
            assertEquals(TransitionState.SHOWN, expand.getState());
            assertEquals(100, target.getLayoutParams().height);
            // 1900 ms after the touch it is still shown; 400 ms more, 2300 in all, it is hidden at
            // height 0.
            idleFor(1550);
            assertEquals(TransitionState.SHOWN, expand.getState());
            idleFor(400);
            // Animated hides end HIDDEN, so the next touch finds them all hidden again.
            assertEquals(TransitionState.HIDDEN, expand.getState());
            assertEquals(0, target.getLayoutParams().height);
        }
    }

    @Test
    public void expandAnimatorImmediateTransitions() {
        View view = new View(this.context);
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(10, 0));
        ExpandAnimator animator = new ExpandAnimator(view, 300, 100, 0);
        // An immediate show: height jumps to 100 and the view turns VISIBLE with no looper time
        // passing.
        animator.transition(false, false);
        assertEquals(100, view.getLayoutParams().height);
        assertEquals(TransitionState.SHOWN, animator.getState());
        assertEquals(View.VISIBLE, view.getVisibility());
        // An immediate hide sets height 0 and GONE at once.
        animator.transition(false, true);
        assertEquals(0, view.getLayoutParams().height);
        assertEquals(TransitionState.HIDDEN, animator.getState());
        assertEquals(View.GONE, view.getVisibility());
    }
}
