package com.facebook.ads.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.redexgen.X.EventLogUploader;
import com.facebook.ads.redexgen.X.SdkInitializer;
import com.facebook.ads.redexgen.X.NativeTemplateLayout;
import com.facebook.ads.redexgen.X.InternalNativeAd;
import com.facebook.ads.redexgen.X.AdRequestSettings;
import com.facebook.ads.redexgen.core.AdChoicesView;
import com.facebook.ads.redexgen.core.AdConfigReader;
import com.facebook.ads.redexgen.core.AdUtils;
import com.facebook.ads.redexgen.core.BackgroundThreadHolder;
import com.facebook.ads.redexgen.core.BoundedDeque;
import com.facebook.ads.redexgen.core.FileCacheStore;
import com.facebook.ads.redexgen.core.InterstitialAdActivity;
import com.facebook.ads.redexgen.core.MessengerClient;
import com.facebook.ads.redexgen.core.ResultCode;
import com.facebook.ads.redexgen.core.SdkConfig;
import com.facebook.ads.redexgen.core.VideoView;
import com.facebook.ads.redexgen.core.SignalCollectionCache;
import com.facebook.ads.redexgen.core.SignalResult;
import com.facebook.ads.redexgen.core.ThreadPolicy;
import com.facebook.ads.redexgen.core.UrlItem;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.AdServerStandIn;
import stubs.EventLogServer;
import stubs.FileServerStandIn;

/**
 * Starts the stand-ins on 127.0.0.1, points the settings at them, starts the example app under
 * Robolectric and prints what it shows. Not a test: run it with
 * mvn -B -ntp -q test -Dtest=ExampleRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleRun {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventLogServer log = EventLogServer.start();
        AdServerStandIn ads = new AdServerStandIn();
        FileServerStandIn files = new FileServerStandIn();
        files.put("icon.png", png());
        files.put("ad.png", png());
        // Only its URL matters: the check is that the SDK's start caches it.
        files.put("pre.bin", new byte[4_000]);
        // Set before any ad is created, since a loader takes the address that is current when it
        // is made.
        AdSettings.setAdServerUrl(ads.url());
        // The ad server's prefetch list: one file, which the SDK's start caches.
        ads.prefetch(new JSONArray().put(new JSONObject().put(decode(UrlItem.class, "decode", 0, 4, 28), "file")
                .put(decode(UrlItem.class, "decode", 4, 3, 65), files.url("pre.bin"))));
        // The event log's address, the periodic flush's interval, prefetch on; touch signals and the
        // sensor session sampled in. The touch settings' keys are the SDK's hidden strings, read through
        // its own decode method.
        app.getSharedPreferences(SdkConfig.PREFS_NAME, 0).edit()
                .putString(EventLogUploader.ENDPOINT_KEY, log.url())
                .putLong("log_flush_interval_ms", 1000L)
                .putBoolean("k0_a1f", true).putBoolean("k0_a1p", true).putBoolean("k0_a1g", true)
                .putBoolean("sensor_session_enabled", true)
                .putBoolean(decode(AdConfigReader.class, "decode", 259, 32, 23), true)
                .putInt(decode(AdConfigReader.class, "decode", 362, 29, 108), 100)
                .putBoolean(decode(AdConfigReader.class, "decode", 0, 31, 63), true)
                .putBoolean(decode(AdConfigReader.class, "decode", 291, 30, 50), true)
                .putBoolean(decode(AdConfigReader.class, "decode", 139, 26, 12), true)
                .putInt(decode(AdConfigReader.class, "decode", 65, 39, 93), 100)
                .commit();
        // The device's id, which the sensor session's events are encrypted with; Robolectric's
        // device has none.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");

        // setup() runs onCreate, which starts the SDK.
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        awaitLines(activity, 1);
        activity.show("init flag: " + SdkInitializer.getInitializedFlag().get());
        // A second call from the app is answered at once, without a second start.
        AudienceNetworkAds.initialize(activity, result ->
                activity.show("repeat init: " + (result.isSuccess() ? "success" : "failed")));
        awaitLines(activity, 3);
        String prefetched = null;
        // Polls for up to 200 × 50 ms = 10 s until the prefetched URL is in the cache.
        for (int i = 0; i < 200 && (prefetched = FileCacheStore.getInstance(app).getCachedUrl(files.url("pre.bin"))) == null; i++) {
            Thread.sleep(50);
        }
        activity.show("prefetch: from the SDK's start, " + (prefetched != null
                ? "the ad server's list cached: " + String.join(", ", files.requests()) : "nothing cached"));
        // Requests so far; later fetches are read from this index on, so only the native ad's
        // files are listed.
        int prefetchRequests = files.requests().size();

        activity.loadBanner("banner");
        awaitLines(activity, 5);
        // The native ad's image and icon are on the file server; the ad is loaded once both are
        // cached, and its views show them.
        ads.answerNext(ads.adResponse("native", new JSONObject().put(InternalNativeAd.KEY_ADVERTISER_NAME, "Example")
                .put(InternalNativeAd.KEY_IMAGE, files.url("ad.png")).put(InternalNativeAd.KEY_ICON, files.url("icon.png"))
                .put(InternalNativeAd.KEY_AD_CHOICES_LINK_URL, "https://example.com/adchoices")));
        activity.loadNative("native");
        awaitLines(activity, 6);
        List<String> fetched = new ArrayList<>(files.requests().subList(prefetchRequests, files.requests().size()));
        // Sorted, because the image and the icon may be fetched in either order.
        Collections.sort(fetched);
        activity.show("file server: " + String.join(", ", fetched) + " (the native ad's image and icon)");
        // Child 0 of the content view is the activity's screen. On it, 0 is the status, 1 the
        // banner and 2 the native ad's view.
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        List<View> views = ((NativeTemplateLayout) ((ViewGroup) screen.getChildAt(2)).getChildAt(0)).getViewsForInteraction();
        ViewGroup options = (ViewGroup) ((ViewGroup) views.get(1).getParent()).getChildAt(2);
        AdChoicesView badge = (AdChoicesView) ((ViewGroup) options.getChildAt(0)).getChildAt(0);
        activity.show("native: media view shows " + shown(((ViewGroup) views.get(0)).getChildAt(0)) + ", icon view "
                + shown(((ViewGroup) views.get(1)).getChildAt(0)) + ", AdChoices badge for " + AdChoicesView.getLinkUrl(badge));
        ads.answerNext(ads.adResponse("native-banner",
                new JSONObject().put(InternalNativeAd.KEY_ADVERTISER_NAME, "Example")));
        activity.loadNativeBanner("native-banner");
        awaitLines(activity, 9);

        activity.reportSignal();
        activity.show("touch signals: " + (awaitEvent(log, "2501") ? "upload at the event log (2501)" : "no upload"));
        activity.deliver(sdkEvent(ResultCode.ACCEPTED_PRIMARY));
        activity.show("sensor session: " + (awaitEvent(log, "3201") ? "started, its event at the event log (3201)" : "not started"));
        // Stopped and started again by the SDK's events, then touched.
        drain();
        activity.deliver(sdkEvent(ResultCode.STOPPED));
        activity.deliver(sdkEvent(ResultCode.ACCEPTED_PRIMARY));
        drain();
        activity.touch(10f, 20f);
        // The touch is handled on the background thread's looper; idling it stores the touch
        // before the count is read.
        shadowOf(BackgroundThreadHolder.getInstance().getThread().getLooper()).idle();
        BoundedDeque<SignalResult> touches = SignalCollectionCache.getInstance().getSignalCollectionMap().get(10800);
        // No entry for the key counts as 0 touches.
        activity.show("sensor session: touches stored after a stop and a restart: " + (touches == null ? 0 : touches.toList().size()));
        activity.failAfterTouchCapture();
        activity.show("sensor session: an error after touch capture starts, "
                + (awaitEvent(log, "3202", "example error") ? "at the event log (3202)" : "not reported"));
        activity.show("sensor session: " + (awaitEvent(log, "3401") ? "periodic flush at the event log (3401)" : "no periodic flush"));

        // The messenger's service: under Robolectric, a binder registered for its component.
        String valueKey = decode(MessengerClient.class, "decode", 0, 16, 16);
        // The handler runs on the main looper, which awaitLines idles, so the service's line
        // appears while it waits.
        Messenger service = new Messenger(new Handler(Looper.getMainLooper(), message -> {
            activity.show("messenger: the service got \"" + message.getData().getString(valueKey) + "\"");
            return true;
        }));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(
                decode(MessengerClient.class, "decode", 58, 19, 80),
                decode(MessengerClient.class, "decode", 77, 51, 97)), service.getBinder());
        // Keeps unbind from also reporting the service as disconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        activity.ping();
        awaitLines(activity, 15);

        // The full-screen ads: an image ad from the file server; show() starts the ad's Activity,
        // which is run here as the system would, until its close button finishes it.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        ads.answerNext(ads.adResponse("interstitial", imageAd("interstitial", files)));
        activity.loadInterstitial("interstitial", false);
        awaitLines(activity, 16);
        String shownOnScreen = closeStartedAd(app, activity, 17);
        awaitLines(activity, 18);
        activity.show("interstitial: its screen showed " + shownOnScreen);
        ads.answerNext(ads.adResponse("rewarded", imageAd("rewarded", files)));
        activity.loadInterstitial("rewarded", true);
        awaitLines(activity, 20);
        activity.show("rewarded: requested as " + ads.lastParams().get(decode(AdRequestSettings.class, "A00", 232, 14, 125)));
        // The rewarded ad's lines reach 24 before its close and 25 after it.
        closeStartedAd(app, activity, 24);
        awaitLines(activity, 25);
        // Waits up to 200 × 50 ms = 10 s for four tracker requests.
        for (int i = 0; i < 200 && ads.trackerRequests().size() < 4; i++) {
            Thread.sleep(50);
        }
        activity.show("trackers at the ad server: " + String.join(", ", ads.trackerRequests()));
        // The instream ad's video, known to Robolectric's media player as one second long.
        Uri video = Uri.parse("file:///instream.mp4");
        // A duration of 1000 ms, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        JSONObject videoEntry = new JSONObject().put("image", new JSONObject().put("video_url", video.toString()));
        ads.answerNext(ads.adResponse("instream",
                new JSONObject().put("entries", new JSONArray().put(videoEntry))));
        activity.loadInstream("instream");
        awaitLines(activity, 27);
        // The instream view was added last, so it is the screen's last child.
        VideoView player = (VideoView) ((ViewGroup) screen.getChildAt(screen.getChildCount() - 1)).getChildAt(0);
        List<String> controls = new ArrayList<>();
        // Starts at 1: the controls are the player's children after the first.
        for (int i = 1; i < player.getChildCount(); i++) {
            controls.add(player.getChildAt(i).getClass().getSimpleName());
        }
        activity.show("instream: its video's controls: " + String.join(", ", controls));
        // 1.5 s of main-looper time, more than the 1 s video, so it plays to its end before the
        // status is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        // Printed before the servers stop, so any late lines are already in the status.
        System.out.print(activity.getStatus());
        log.stop();
        ads.stop();
        files.stop();
    }

    /** Whether an event with this code reaches the event log (within 10 s). */
    static boolean awaitEvent(EventLogServer log, String code) throws Exception {
        // An empty text matches any message, because contains("") is always true.
        return awaitEvent(log, code, "");
    }

    /** The same, for an event whose message holds this text. */
    static boolean awaitEvent(EventLogServer log, String code, String text) throws Exception {
        // Up to 1000 × 10 ms = 10 s. All bodies received so far are scanned on each pass, and a
        // missing message reads as "".
        for (int i = 0; i < 1000; i++) {
            for (String body : log.received()) {
                JSONObject params = new JSONObject(body).getJSONObject("params");
                if (code.equals(params.getString("code")) && params.optString("message").contains(text)) {
                    return true;
                }
            }
            // Runs main-thread work that may send or trigger the event.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return false;
    }

    /** Waits until the touch and sensor start-up's executor has run what it was given. */
    private static void drain() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        ThreadPolicy.EXECUTOR.execute(latch::countDown);
        // Returns after 10 s even if the task never ran; the result is not checked.
        latch.await(10, TimeUnit.SECONDS);
    }

    /** An SDK event with this result code, as the sensor session reads it. */
    private static String sdkEvent(ResultCode code) throws Exception {
        // Builds a two-level object: an outer key holding an inner key with the result code.
        return new JSONObject().put(decode(AdUtils.class, "decode", 23, 2, 0), new JSONObject()
                .put(decode(AdUtils.class, "decode", 25, 2, 100), code.getCode())).toString();
    }

    // The SDK starts on a background thread and answers on the main thread, so the main looper is
    // run until the activity shows the expected number of lines (at most 10 s).
    static void awaitLines(ExampleActivity activity, int lines) throws InterruptedException {
        // Stops once parts exceed lines, so lines = 1 stops at the first "x\n" (2 parts). Empty
        // text gives 1 part. After 10 s the wait returns without failing.
        for (int i = 0; i < 1000 && activity.getStatus().toString().split("\n", -1).length <= lines; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Runs the Activity that an ad's show() started, taps the ad, waits for the app's lines and
     * closes it with its close button; returns what its screen showed.
     */
    private static String closeStartedAd(Application app, ExampleActivity activity, int lines)
            throws InterruptedException {
        ActivityController<InterstitialAdActivity> ad = Robolectric.buildActivity(
                InterstitialAdActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ViewGroup root = (ViewGroup) ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0);
        // Read before the tap, so the result is what the screen first showed.
        String shown = shown(root.getChildAt(0));
        // Child 0 is the ad's image and child 1 its close button; the tap on the image comes
        // before the close.
        root.getChildAt(0).performClick();
        awaitLines(activity, lines);
        root.getChildAt(1).performClick();
        // The rest of the lifecycle is run so that the ad activity's teardown happens as it would
        // on the system.
        ad.pause().stop().destroy();
        return shown;
    }

    /**
     * A full-screen ad's data: a title, the icon as its picture and one image. The image is another
     * file: two decodes of one cached file at once have stopped the run under Robolectric's native
     * graphics.
     */
    private static JSONObject imageAd(String placementId, FileServerStandIn files) throws Exception {
        // 16 × 16, the size that png() makes.
        JSONObject image = new JSONObject().put("url", files.url("ad.png")).put("width", 16).put("height", 16);
        return new JSONObject().put("placement_id", placementId).put("title", "Example")
                .put("picture", new JSONObject().put("url", files.url("icon.png")))
                .put("entries", new JSONArray().put(new JSONObject().put("image", image)));
    }

    /** What an image view shows. */
    private static String shown(View view) {
        Drawable image = ((ImageView) view).getDrawable();
        // "nothing" when the drawable is not a bitmap drawable or holds no bitmap yet.
        return image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap() != null
                ? "a " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight() + " image" : "nothing";
    }

    private static byte[] png() {
        // A 16 × 16 solid blue image; PNG is lossless, so the quality of 100 does not change the
        // bytes.
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A hidden string, read at run time through the class's own decode method. */
    private static String decode(Class<?> owner, String method, int start, int length, int key) throws Exception {
        // The decode method is static and takes (int, int, int), hence the null receiver;
        // setAccessible allows calling it when it is not public.
        Method decode = owner.getDeclaredMethod(method, int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, start, length, key);
    }
}
