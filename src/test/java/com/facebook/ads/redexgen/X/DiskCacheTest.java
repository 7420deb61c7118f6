/*
 * Exercises ResumableDiskCache and FileDownloader against a FileServerStandIn holding 100,000
 * seeded random bytes. Each test compares the cached file byte for byte and checks the server's
 * request log or the cache listener's events. setUp builds a fresh cache whose listener records
 * each lookup as hit or miss with its URL, and each finished load as its code and URL; the other
 * callbacks are ignored.
 */
package com.facebook.ads.redexgen.X;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.facebook.ads.redexgen.core.CacheRequest;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.FileServerStandIn;

/** The resumable disk cache: download, hit, resume with Range, a body cut short, and a new download over a partial file. */
@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private FileServerStandIn server;
    private ResumableDiskCache cache;
    private byte[] data;

    @Before
    public void setUp() throws Exception {
        this.server = new FileServerStandIn();
        this.data = new byte[100_000];
        // The fixed seed 7 keeps the payload the same on every run.
        new Random(7).nextBytes(this.data);
        Context context = RuntimeEnvironment.getApplication();
        this.cache = new ResumableDiskCache(context, new DiskCacheSettings(2, 5000, false, false, false), new DiskCacheListener() {
            @Override
            public void onLookup(String url, boolean hit, DiskCacheRequest request) {
                events.add((hit ? "hit " : "miss ") + url);
            }

            @Override
            public void onLoadFinished(String url, int code, String error, Integer size, Long elapsed, DiskCacheRequest request) {
                events.add(code + " " + url);
            }

            @Override
            public void onTransfer(long startTime, long elapsed, int bytes, int offset, int status, String error) {
            }

            @Override
            public void onDecodeError(Throwable error) {
            }

            @Override
            public void onReencodeError(Throwable error) {
            }
        });
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private byte[] read(String fileUrl) throws Exception {
        return Files.readAllBytes(Paths.get(Uri.parse(fileUrl).getPath()));
    }

    @Test
    public void downloadsOnceThenHitsWithoutRequest() throws Exception {
        this.server.put("a.bin", this.data);
        String url = this.server.url("a.bin");
        String first = this.cache.loadFileUrl(new DiskCacheRequest(url));
        assertArrayEquals(this.data, read(first));
        // The second load returns the same file URL and adds no request; the events expected are
        // one miss, code 2112 for the finished download, then a hit.
        assertEquals(first, this.cache.loadFileUrl(new DiskCacheRequest(url)));
        assertEquals(1, this.server.requests().size());
        assertEquals(List.of("miss " + url, "2112 " + url, "hit " + url), this.events);
    }

    @Test
    public void cutDownloadResumesWithRange() throws Exception {
        this.server.put("b.bin", this.data);
        // The first response stops after 30,000 bytes, so the final file matches only if the cache
        // asked for the rest with a Range starting at byte 30000.
        this.server.cutNext("b.bin", 30_000);
        String fileUrl = this.cache.loadFileUrl(new DiskCacheRequest(this.server.url("b.bin")));
        assertNotNull(fileUrl);
        assertArrayEquals(this.data, read(fileUrl));
        List<String> requests = this.server.requests();
        assertEquals("GET /files/b.bin Range: bytes=30000-", requests.get(requests.size() - 1));
    }

    @Test
    public void bodyShorterThanContentLengthFails() {
        this.server.put("c.bin", this.data);
        // Every response stops after 10 bytes, so no attempt receives the whole body; the load
        // returns null and the listener reports code 2119.
        this.server.cutAlways("c.bin", 10);
        String url = this.server.url("c.bin");
        assertNull(this.cache.loadFileUrl(new DiskCacheRequest(url)));
        assertTrue(this.events.toString(), this.events.contains("2119 " + url));
    }

    @Test
    public void downloadAfterAFailedOneStoresOnlyTheBody() throws Exception {
        this.server.put("d.bin", this.data);
        CacheRequest request = new CacheRequest(this.server.url("d.bin"), "request", "placement");
        Context context = RuntimeEnvironment.getApplication();
        // Builds the cache path from the cache directory, CacheFileNamer's name for the URL and
        // the request's suffix; the final read expects FileDownloader to write to the same path.
        File file = new File(DiskCacheDirs.getDiskCacheDir(context), new CacheFileNamer().getFileName(request.url) + request.fileSuffix);
        file.getParentFile().mkdirs();
        // Leaves 30,000 zero bytes in a .download file beside it, as a partial download would; the
        // final file must still equal the data exactly, so none of those bytes may end up in it.
        Files.write(Paths.get(file.getPath() + ".download"), new byte[30_000]);
        assertTrue(new FileDownloader(context).download(request));
        assertArrayEquals(this.data, Files.readAllBytes(file.toPath()));
    }
}
