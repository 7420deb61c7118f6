/*
 * Drives interstitial, rewarded and instream video ads through the public API against a test ad
 * server and a file server, then inspects the activity or view they produce. setUp points
 * AdSettings at the ad server, serves a 16x16 blue PNG and grants INTERNET. Each test sets the
 * next ad response, loads, idles the main looper until a listener event appears, and shows the ad.
 * It then checks the listener events in order, the view children, and the requests the servers
 * recorded. Media is registered with ShadowMediaPlayer by URI before playback.
 */
package com.facebook.ads.redexgen.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedAdListener;
import com.facebook.ads.redexgen.X.AdRequestSettings;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.AdServerStandIn;
import stubs.FileServerStandIn;

/** Interstitial, rewarded video and instream ads, from the public call to the screen and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenAndInstreamAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every callback as a short label in arrival order. Tests compare the whole list, so
     * both order and count matter.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final Listener listener = new Listener();
    private AdServerStandIn server;
    private FileServerStandIn files;

    /**
     * One object serves all three listener interfaces, so a single list records the full sequence.
     * onError labels carry the error code, for example "error 2003".
     */
    private final class Listener implements InterstitialAdListener, RewardedAdListener, InstreamVideoAdListener {
        public void onError(Ad ad, AdError error) { heard.add("error " + error.getErrorCode()); }
        public void onAdLoaded(Ad ad) { heard.add("loaded"); }
        public void onAdClicked(Ad ad) { heard.add("clicked"); }
        public void onLoggingImpression(Ad ad) { heard.add("impression"); }
        public void onInterstitialDisplayed(Ad ad) { heard.add("displayed"); }
        public void onInterstitialDismissed(Ad ad) { heard.add("dismissed"); }
        public void onRewardedAdCompleted() { heard.add("completed"); }
        public void onRewardedAdServerSucceeded() { heard.add("reward granted"); }
        public void onRewardedAdServerFailed() { heard.add("reward refused"); }
        public void onAdVideoStarted(Ad ad) { heard.add("started"); }
        public void onAdVideoEnded(Ad ad) { heard.add("ended"); }
    }

    @Before
    public void setUp() throws Exception {
        this.server = new AdServerStandIn();
        this.files = new FileServerStandIn();
        AdSettings.setAdServerUrl(this.server.url());
        // The 16 px size is checked later, through the width of the bitmap shown on screen.
        Bitmap image = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        this.files.put("ad.png", png.toByteArray());
        // Granted here so loads pass the permission check. One test denies it to get error 2003.
        shadowOf(this.app).grantPermissions(Manifest.permission.INTERNET);
    }

    @After
    public void tearDown() {
        this.server.stop();
        this.files.stop();
    }

    /** The stand-in's answer for the placement, with this ad data. */
    private void answerWith(String placementId, JSONObject data) throws Exception {
        // Sets the server's next response, built by adResponse from this placement and ad data.
        this.server.answerNext(this.server.adResponse(placementId, data));
    }

    /** An image ad; with a video URL, a video ad whose image is its poster. */
    private void answerWithImageAd(String placementId, @Nullable String videoUrl) throws Exception {
        // org.json removes a key when put gets a null value, so with no video URL the image has no
        // video_url field at all.
        JSONObject image = new JSONObject().put("url", this.files.url("ad.png")).put("width", 16).put("height", 16)
                .put("video_url", videoUrl);
        answerWith(placementId, new JSONObject().put("placement_id", placementId).put("title", "An ad")
                .put("picture", new JSONObject().put("url", this.files.url("ad.png")))
                .put("entries", new JSONArray().put(new JSONObject().put("image", image))));
    }

    /**
     * Polls up to 400 times, sleeping 25 ms each time (about 10 s), and runs pending main-looper
     * tasks until the label appears. A final idle runs tasks queued with the event. A timeout does
     * not fail here; the caller's assertions catch it.
     */
    private void await(String event) throws InterruptedException {
        for (int i = 0; i < 400 && !this.heard.contains(event); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the Activity that show() started, as the system would. */
    private ActivityController<InterstitialAdActivity> startedActivity() {
        // Robolectric records the intent that show() starts but does not run it. The test checks
        // its target class and builds the activity through setup().
        Intent started = shadowOf(this.app).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(InterstitialAdActivity.class, started).setup();
    }

    @Test
    public void interstitialLoadsShowsItsActivityAndHearsItsBroadcasts() throws Exception {
        answerWithImageAd("inter-1", null);
        InterstitialAd ad = new InterstitialAd(this.app, "inter-1");
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(this.listener));
        await("loaded");
        assertTrue(ad.show());
        ActivityController<InterstitialAdActivity> activity = startedActivity();
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.get().findViewById(android.R.id.content)).getChildAt(0);
        // The screen shows the image that the load cached.
        assertEquals(16, ((BitmapDrawable) ((ImageView) root.getChildAt(0)).getDrawable()).getBitmap().getWidth());
        // Clicking child 0, the image, produces "clicked". Clicking child 1, the close control,
        // finishes the activity.
        root.getChildAt(0).performClick();
        root.getChildAt(1).performClick();
        assertTrue(activity.get().isFinishing());
        activity.destroy();
        await("dismissed");
        assertEquals(List.of("loaded", "displayed", "impression", "clicked", "dismissed"), this.heard);
        // The ad's own impression and click trackers are requested.
        for (int i = 0; i < 100 && this.server.trackerRequests().size() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(List.of("/impression/inter-1", "/click/inter-1"), this.server.trackerRequests());
    }

    /** The controls that a video ad's VideoView lays over the video, in order. */
    private static List<Class<?>> controls(VideoView video) {
        List<Class<?>> controls = new ArrayList<>();
        // Child 0 is skipped; only the children after it are compared with CONTROLS.
        for (int i = 1; i < video.getChildCount(); i++) {
            controls.add(video.getChildAt(i).getClass());
        }
        return controls;
    }

    /**
     * Expected overlay classes for children 1 to 4. Shared by the interstitial-video and instream
     * tests.
     */
    private static final List<Class<?>> CONTROLS = List.of(LoadingView.class, ProgressBarView.class,
            VideoTapOverlay.class, PlayPauseControl.class);

    @Test
    public void interstitialVideoPlaysTheCachedFileWithTheControls() throws Exception {
        // Four bytes are enough, because the file only needs to be downloaded and cached. Its
        // 12000 ms duration comes from the ShadowMediaPlayer entry, not from its content.
        this.files.put("ad.mp4", new byte[] {0, 0, 0, 24});
        String remote = this.files.url("ad.mp4");
        // The progress bar animates on every tick; paused frames keep looper time from running ahead.
        ShadowChoreographer.setPaused(true);
        answerWithImageAd("inter-4", remote);
        InterstitialAd ad = new InterstitialAd(this.app, "inter-4");
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(this.listener));
        await("loaded");
        // Only the cached file is known to Robolectric's media player.
        Uri cached = Uri.parse(new ResourceDownloader(this.app).resolveLocalUrl(remote));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this.app, cached), new ShadowMediaPlayer.MediaInfo(12000, 0));
        assertTrue(ad.show());
        ViewGroup root = (ViewGroup) ((ViewGroup) startedActivity().get().findViewById(android.R.id.content)).getChildAt(0);
        VideoView video = (VideoView) root.getChildAt(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // After 500 ms of looper time, the player has prepared and started.
        assertEquals(PlayerState.STARTED, video.getState());
        assertEquals(CONTROLS, controls(video));
        // The controls outlive a garbage collection: the play/pause control fades out 2 s after a pause and resume.
        System.gc();
        // Child 4 is the PlayPauseControl, the last entry in CONTROLS.
        View playPause = video.getChildAt(4);
        video.pause(true);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(350));
        video.performAction(ActionState.USER_STARTED);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        // 1900 ms after the resume the control is still fully opaque. After 800 ms more (2700 ms
        // in all) it is fully transparent, which brackets the 2 s delay and its fade.
        assertEquals(1.0f, playPause.getAlpha(), 0.0f);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(0.0f, playPause.getAlpha(), 0.0f);
    }

    @Test
    public void interstitialShowBeforeLoadOrAfterDestroyIsFalse() {
        InterstitialAd ad = new InterstitialAd(this.app, "inter-2");
        // show() is false with no load and again after destroy(), and neither call reaches the
        // server.
        assertFalse(ad.show());
        ad.destroy();
        assertFalse(ad.show());
        assertEquals(0, this.server.requestCount());
    }

    @Test
    public void interstitialWithoutTheInternetPermissionIsMissingDependencies() {
        shadowOf(this.app).denyPermissions(Manifest.permission.INTERNET);
        InterstitialAd ad = new InterstitialAd(this.app, "inter-3");
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(this.listener));
        // Without waiting, the denial is already reported inside loadAd as error 2003, before any
        // request is made.
        assertEquals(List.of("error 2003"), this.heard);
        assertEquals(0, this.server.requestCount());
    }

    @Test
    public void rewardedVideoIsRequestedAsRewardedPlaysAndTheRewardServerGrantsItsUser() throws Exception {
        answerWithImageAd("rewarded-1", null);
        InterstitialAd ad = new InterstitialAd(this.app, "rewarded-1");
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(this.listener)
                .withRewardedAdListener(this.listener).withRewardData(new RewardData("user-1")));
        await("loaded");
        // With RewardData set, the load request carries "rewarded_video" under a decoded parameter
        // name.
        assertEquals("rewarded_video", this.server.lastParams().get(DeviceSignalUploadTest.decoded(AdRequestSettings.class, "A00", 232, 14, 125)));
        assertTrue(ad.show());
        ActivityController<InterstitialAdActivity> activity = startedActivity();
        // The reward request reaches the server while the activity is still open, carrying the
        // RewardData user ID as user_id.
        await("reward granted");
        assertEquals("user-1", this.server.lastParams().get("user_id"));
        // Running pause, stop and destroy ends the activity, and "dismissed" becomes the last
        // event.
        activity.pause().stop().destroy();
        await("dismissed");
        assertEquals(List.of("loaded", "displayed", "impression", "completed", "reward granted", "dismissed"), this.heard);
        assertEquals(1, this.server.rewardedRequests().size());
    }

    @Test
    public void rewardServerRefusalKeepsItsStatusAndBody() {
        // Calls the server directly. HttpResponse keeps both the 400 status and the body
        // "refused", and an unknown path gives 404.
        HttpResponse refused = new HttpRequest(this.server.url() + "/reward", "POST").execute();
        assertEquals(400, refused.getStatusCode());
        assertEquals("refused", refused.getErrorBody());
        assertEquals(404, new HttpRequest(this.server.url() + "/none", "GET").execute().getStatusCode());
    }

    @Test
    public void rewardedShowBeforeLoadIsAnError() {
        InterstitialAd ad = new InterstitialAd(this.app, "rewarded-2");
        // No response is set and show() follows loadAd at once. show() returns false and reports
        // SHOW_CALLED_BEFORE_LOAD_ERROR_CODE through onError.
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(this.listener).withRewardData(new RewardData()));
        assertFalse(ad.show());
        assertEquals(List.of("error " + AdError.SHOW_CALLED_BEFORE_LOAD_ERROR_CODE), this.heard);
    }

    @Test
    public void rewardedLoadsPastTheMaximumPlayCountAreDropped() throws Exception {
        // With max_play_count at 0, the first load goes through, but the second is stopped before
        // it is sent.
        this.app.getSharedPreferences(SdkConfig.PREFS_NAME, 0).edit().putInt("max_play_count", 0).commit();
        answerWithImageAd("rewarded-3", null);
        InterstitialAd ad = new InterstitialAd(this.app, "rewarded-3");
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(this.listener).withRewardData(new RewardData()));
        await("loaded");
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(this.listener).withRewardData(new RewardData()));
        // The sleep and idle give a second request time to appear if one were sent.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, this.server.requestCount());
    }

    @Test
    public void instreamAdViewGetsItsVideoAndHearsLoadedStartedEnded() throws Exception {
        Uri video = Uri.parse("file:///instream.mp4");
        // A 1000 ms clip, so the 1500 ms of looper time below covers both its start and its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this.app, video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        answerWith("instream-1", new JSONObject().put("entries", new JSONArray().put(new JSONObject()
                .put("image", new JSONObject().put("video_url", video.toString())))));
        InstreamVideoAdView view = new InstreamVideoAdView(this.app, "instream-1", AdSize.BANNER_HEIGHT_50);
        view.loadAd(view.buildLoadAdConfig().withAdListener(this.listener).build());
        await("loaded");
        // The load alone adds the VideoView as the only child, before show() is called.
        assertEquals(1, view.getChildCount());
        assertEquals(CONTROLS, controls((VideoView) view.getChildAt(0)));
        assertTrue(view.show());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(List.of("loaded", "started", "ended"), this.heard);
    }
}
