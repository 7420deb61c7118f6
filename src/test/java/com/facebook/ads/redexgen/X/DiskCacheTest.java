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
    private _13 cache;
    private byte[] data;

    @Before
    public void setUp() throws Exception {
        this.server = new FileServerStandIn();
        this.data = new byte[100_000];
        new Random(7).nextBytes(this.data);
        Context context = RuntimeEnvironment.getApplication();
        this.cache = new _13(context, new _11(2, 5000, false, false, false), new _1O() {
            @Override
            public void A6m(String url, boolean hit, _0z request) {
                events.add((hit ? "hit " : "miss ") + url);
            }

            @Override
            public void A6l(String url, int code, String error, Integer size, Long elapsed, _0z request) {
                events.add(code + " " + url);
            }

            @Override
            public void A4K(long startTime, long elapsed, int bytes, int offset, int status, String error) {
            }

            @Override
            public void A4A(Throwable error) {
            }

            @Override
            public void A4G(Throwable error) {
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
        String first = this.cache.A6v(new _0z(url));
        assertArrayEquals(this.data, read(first));
        assertEquals(first, this.cache.A6v(new _0z(url)));
        assertEquals(1, this.server.requests().size());
        assertEquals(List.of("miss " + url, "2112 " + url, "hit " + url), this.events);
    }

    @Test
    public void cutDownloadResumesWithRange() throws Exception {
        this.server.put("b.bin", this.data);
        this.server.cutNext("b.bin", 30_000);
        String fileUrl = this.cache.A6v(new _0z(this.server.url("b.bin")));
        assertNotNull(fileUrl);
        assertArrayEquals(this.data, read(fileUrl));
        List<String> requests = this.server.requests();
        assertEquals("GET /files/b.bin Range: bytes=30000-", requests.get(requests.size() - 1));
    }

    @Test
    public void bodyShorterThanContentLengthFails() {
        this.server.put("c.bin", this.data);
        this.server.cutAlways("c.bin", 10);
        String url = this.server.url("c.bin");
        assertNull(this.cache.A6v(new _0z(url)));
        assertTrue(this.events.toString(), this.events.contains("2119 " + url));
    }

    @Test
    public void downloadAfterAFailedOneStoresOnlyTheBody() throws Exception {
        this.server.put("d.bin", this.data);
        CacheRequest request = new CacheRequest(this.server.url("d.bin"), "request", "placement");
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(_15.A00(context), new _14().A03(request.url) + request.etag);
        file.getParentFile().mkdirs();
        Files.write(Paths.get(file.getPath() + ".download"), new byte[30_000]);
        assertTrue(new FileDownloader(context).download(request));
        assertArrayEquals(this.data, Files.readAllBytes(file.toPath()));
    }
}
