/*
 * Tests the confirm dialog helper in two settings. Given a plain Application context, it shows no
 * dialog and calls the positive listener at once. Inside a running rewarded-video
 * InterstitialAdActivity, a tap on the close control raises an alert: its negative button keeps
 * the video playing and its positive button finishes the activity. Listener calls are stored as
 * strings so the arguments each listener got can be compared.
 */
package com.facebook.ads.redexgen.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.ads.RewardData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    /**
     * Each entry is one listener call: the name, whether the dialog argument was null, and the
     * which value. JUnit makes a new test instance per method, so each test starts with an empty
     * list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * A null dialog in the recorded string marks a call made without any shown dialog, as in the
     * no-Activity case.
     */
    private DialogInterface.OnClickListener record(String name) {
        return (dialog, which) -> this.calls.add(name + (dialog == null ? ":null:" : ":dialog:") + which);
    }

    @Test
    public void withoutAnActivityThePositiveActionRunsAtOnce() {
        DialogHelper.showConfirmDialog(record("yes"), record("no"), RuntimeEnvironment.getApplication());
        // A single "yes:null:0" means the positive listener ran once with a null dialog and which
        // 0, and the negative listener never ran.
        assertEquals(List.of("yes:null:0"), this.calls);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void closingARewardedVideoBeforeItsEndAsksStayKeepsPlayingLeaveCloses() throws Exception {
        // The progress bar animates on every tick; paused frames keep looper time from running
        // ahead, and a dialog's clicks then wait for a frame.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("file:///rewarded.mp4");
        // Gives the file URI a 12000 ms duration so Robolectric's player can prepare it. The video
        // then outlasts the 500 ms idled below, so both close taps come before its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(12000, 0));
        JSONObject ad = new JSONObject().put("entries", new JSONArray().put(new JSONObject()
                .put("image", new JSONObject().put("video_url", uri.toString()))));
        Intent intent = new Intent(app, InterstitialAdActivity.class);
        new AdCacheManager(app, AdCacheManager.toServerData(ad, null), null, "request")
                .addToIntent(intent, new RewardData(), null);
        InterstitialAdActivity activity = Robolectric.buildActivity(InterstitialAdActivity.class, intent).setup().get();
        // The content view's first child is the ad layout. Its child 0 is the VideoView and its
        // child 1 is the control tapped to close.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        VideoView video = (VideoView) root.getChildAt(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));

        root.getChildAt(1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // With frames paused, this 100 ms of looper time lets the pending click and its effects
        // run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(activity.isFinishing());
        assertEquals(PlayerState.STARTED, video.getState());

        root.getChildAt(1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }
}
