/*
 * Drives AdCacheManager with JSON bundles wrapped in a server-data map, then checks what it caches
 * and which callbacks it fires. A fresh FileServerStandIn is built in setUp with two PNG images,
 * an HTML page and a 50,000-byte clip, and is stopped in tearDown. Each listener callback appends
 * a word to heard, so a test can assert the exact sequence of events. Because results arrive after
 * loadAd returns, awaitLast polls that list while idling the main looper. The tests then look
 * files up through ResourceDownloader and BitmapCache to confirm they were stored locally.
 */
package com.facebook.ads.redexgen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.FileServerStandIn;

/** Caching one ad bundle from server data: its files, its redirect page, or the empty-bundle error. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdCacheManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A copy-on-write list lets callbacks append while awaitLast and the assertions read it.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Each callback records one short word, and errors also carry their numeric code. For example,
     * the empty bundle records "error 2006".
     */
    private final AdCacheListener listener = new AdCacheListener() {
        @Override
        public void onCacheStarted() {
            heard.add("started");
        }

        @Override
        public void onCacheLoading() {
            heard.add("loading");
        }

        @Override
        public void onCacheLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onCacheError(AdError error) {
            heard.add("error " + error.getErrorCode());
        }
    };
    private FileServerStandIn server;

    @Before
    public void setUp() throws Exception {
        this.server = new FileServerStandIn();
        // A single 32x32 blue bitmap, encoded as a lossless PNG, serves as both image files, so
        // both are valid, decodable images.
        Bitmap image = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        this.server.put("one.png", png.toByteArray());
        this.server.put("two.png", png.toByteArray());
        this.server.put("page.html", "<html><body>ad</body></html>".getBytes());
        // The clip is all zero bytes, which is enough because its check only needs a non-empty
        // local file.
        this.server.put("clip.mp4", new byte[50_000]);
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    /**
     * Returns whatever owner's decodeString yields for these arguments, so the JSON uses the same
     * key the code under test reads.
     */
    private static String key(Class<?> owner, int start, int length, int key) throws Exception {
        return DeviceSignalUploadTest.decoded(owner, "decodeString", start, length, key);
    }

    /**
     * Puts the bundle under the one key AdCacheManager looks up in its server data, and adds
     * nothing else.
     */
    private static Map<String, Object> serverData(JSONObject bundle) throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put(key(AdCacheManager.class, 67, 4, 52), bundle);
        return data;
    }

    /**
     * Waits up to 200 rounds of 50 ms (about 10 s) for the newest event to start with prefix,
     * idling the main looper each round so posted callbacks run. It reads the last element before
     * it sleeps, so at least one event must already be recorded when it is called. On timeout it
     * returns quietly and leaves the following assertEquals to fail.
     */
    private void awaitLast(String prefix) throws InterruptedException {
        for (int i = 0; i < 200 && !this.heard.get(this.heard.size() - 1).startsWith(prefix); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cachesPageImagesAndVideo() throws Exception {
        // The entry's image also names a video URL. With CacheFlag.VIDEO passed below, the clip is
        // expected to be cached along with the image.
        JSONObject entry = new JSONObject().put("image", new JSONObject()
                .put("url", this.server.url("two.png")).put("width", 16).put("height", 16)
                .put("video_url", this.server.url("clip.mp4")));
        // The bundle points at the page, a picture and one entry, so all four served files are
        // expected in the cache.
        JSONObject bundle = new JSONObject()
                .put("placement_id", "placement")
                .put("url", this.server.url("page.html"))
                .put("picture", new JSONObject().put("url", this.server.url("one.png")))
                .put("entries", new JSONArray().put(entry));
        AdCacheManager manager = new AdCacheManager(this.context, serverData(bundle), this.listener, "request");
        manager.loadAd(this.context, EnumSet.of(CacheFlag.VIDEO));
        awaitLast("loaded");
        // The expected sequence has no started event, only loading followed by loaded.
        assertEquals(List.of("loading", "loaded"), this.heard);
        ResourceDownloader downloader = new ResourceDownloader(this.context);
        for (String name : new String[] {"page.html", "clip.mp4"}) {
            // resolveLocalUrl maps the remote URL to a local file URI. A non-zero file length
            // shows the bytes were actually written.
            String local = downloader.resolveLocalUrl(this.server.url(name));
            assertTrue(name, new File(Uri.parse(local).getPath()).length() > 0);
        }
        for (String name : new String[] {"one.png", "two.png"}) {
            String url = this.server.url(name);
            // The test takes a cached path that differs from the remote URL as proof that the
            // image was stored.
            assertNotEquals(name, url, BitmapCache.getInstance(this.context).getCachedPath(url));
        }
    }

    @Test
    public void redirectPageIsCachedFromItsTarget() throws Exception {
        // Under AdPageConfig's own keys, the page holds the REDIRECT type name, the redirect URL
        // for page.html and the URL of one.png.
        JSONObject page = new JSONObject()
                .put(key(AdPageConfig.class, 0, 17, 92), AdType.REDIRECT.name())
                .put(key(AdPageConfig.class, 227, 3, 7), this.server.redirectUrl("page.html"))
                .put(key(AdPageConfig.class, 230, 19, 83), this.server.url("one.png"));
        JSONObject image = new JSONObject().put(key(AdPageConfig.class, 91, 13, 84), page);
        JSONObject bundle = new JSONObject()
                .put("media", new JSONObject().put("url", this.server.url("two.png")))
                .put("entries", new JSONArray().put(new JSONObject().put("image", image)));
        // No cache flags are passed, so nothing here depends on video caching.
        new AdCacheManager(this.context, serverData(bundle), this.listener, "request")
                .loadAd(this.context, EnumSet.noneOf(CacheFlag.class));
        awaitLast("loaded");
        assertEquals(List.of("loading", "loaded"), this.heard);
        // The file stored for the redirect URL must contain page.html's body, which means the
        // content was fetched from the target the redirect leads to.
        String local = new ResourceDownloader(this.context).resolveRedirect(this.server.redirectUrl("page.html"));
        assertEquals("<html><body>ad</body></html>", new String(Files.readAllBytes(Paths.get(Uri.parse(local).getPath()))));
        // The request log must show both the redirect hop and the file fetch it leads to.
        assertTrue(this.server.requests().containsAll(List.of("GET /redirect/page.html", "GET /files/page.html")));
    }

    @Test
    public void emptyBundleIsError2006() throws Exception {
        // The entries array is empty, so there is no media to cache.
        JSONObject bundle = new JSONObject().put("placement_id", "placement").put("entries", new JSONArray());
        new AdCacheManager(this.context, serverData(bundle), this.listener, "request")
                .loadAd(this.context, EnumSet.noneOf(CacheFlag.class));
        // No await is needed: the error is reported synchronously and is the only event, with no
        // loading event before it.
        assertEquals(List.of("error 2006"), this.heard);
        // The server saw no requests, so the empty bundle is rejected before any download starts.
        assertTrue(this.server.requests().isEmpty());
    }

    @Test
    public void singleImageEntryIsImage() throws Exception {
        JSONObject entry = new JSONObject().put("image", new JSONObject().put("url", this.server.url("two.png")));
        JSONObject bundle = new JSONObject().put("entries", new JSONArray().put(entry));
        // getCreativeType is read without calling loadAd. A bundle whose only entry holds just an
        // image is classified as IMAGE.
        assertEquals(CreativeType.IMAGE, new AdCacheManager(this.context, serverData(bundle), this.listener, "request").getCreativeType());
    }
}
