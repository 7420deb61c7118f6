package com.facebook.ads.redexgen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.ads.redexgen.X._0j;
import com.facebook.ads.redexgen.X._0k;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.FileServerStandIn;

/** Prefetch: the files that the PREFETCH config lists are cached once that config arrives. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePrefetcherTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private FileServerStandIn server;

    @Before
    public void setUp() throws Exception {
        this.server = new FileServerStandIn();
        this.server.put("pre.bin", new byte[4_000]);
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private static String key(Class<?> owner, int start, int length, int xor) throws Exception {
        return DeviceSignalUploadTest.decoded(owner, "decode", start, length, xor);
    }

    @Test
    public void cachesListedFileWhenConfigArrives() throws Exception {
        AdView2 config = new AdView2(null, null, null, Runnable::run);
        new ResourcePrefetcher(SourceFactory.create().createSource(config), this.context);
        assertTrue(this.server.requests().isEmpty());

        String url = this.server.url("pre.bin");
        JSONObject item = new JSONObject().put(key(UrlItem.class, 0, 4, 28), "file").put(key(UrlItem.class, 4, 3, 65), url);
        ((_0j) config.getConfigStore(_0k.PREFETCH))
                .A05(new JSONObject().put(key(NetworkItemSource.class, 0, 6, 57), new JSONArray().put(item)), null);
        String local = null;
        for (int i = 0; i < 100 && (local = ConfigStore.getInstance(this.context).getValue(url)) == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(local);
        assertEquals(List.of("GET /files/pre.bin"), this.server.requests());
    }
}
