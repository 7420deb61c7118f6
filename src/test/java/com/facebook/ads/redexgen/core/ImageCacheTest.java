/*
 * Checks BitmapCache against a local server holding one solid red PNG: the first load fetches it,
 * scales it down and writes a cache file, and a second load is then served without a new request.
 * A second test saves a CacheState through one CacheStateStore and reads it back through another.
 */
package com.facebook.ads.redexgen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.FileServerStandIn;

/** BitmapCache: an image is fetched, scaled, kept as a PNG and then served from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCacheTest {
    private FileServerStandIn server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        this.server = new FileServerStandIn();
        // A 64×32 image scales to exactly 16×8 at the requested size because both are 2:1. The
        // solid fill means any pixel can be checked after scaling.
        Bitmap image = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so the red pixels come back unchanged.
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        this.server.put("pic.png", png.toByteArray());
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    @Test
    public void secondLoadIsCacheHitWithoutRequest() {
        String url = this.server.url("pic.png");
        BitmapCache cache = BitmapCache.getInstance(this.context);
        Bitmap first = cache.getBitmapForUrl(url, 16, 8, "test");
        assertNotNull(first);
        assertEquals(16, first.getWidth());
        assertEquals(Color.RED, first.getPixel(1, 1));
        // The cached path must differ from the URL and name a non-empty file, which shows the
        // bitmap was written locally.
        String path = cache.getCachedPath(url);
        assertNotEquals(url, path);
        assertTrue(new File(path).length() > 0);
        assertNotNull(cache.getBitmapForUrl(url, 16, 8, "test"));
        // After two loads the server has still seen one request, so the second load came from the
        // cache file.
        assertEquals(1, this.server.requests().size());
    }

    @Test
    public void cacheStateSurvivesReload() {
        new CacheStateStore(this.context).save(new CacheState("kept", true, CacheMode.DEFAULT));
        // A separate store instance loads the state, so it is read back from what save persisted.
        CacheState state = new CacheStateStore(this.context).load();
        assertEquals("kept", state.getValue());
        assertTrue(state.isEnabled());
        assertEquals(CacheMode.PERSISTED, state.getMode());
    }
}
