/*
 * Covers FileCacheStore's failed stores and the prefetch started by InitializeTask. One test
 * stores a URL the file server lacks, twice, and expects each store to fail and its new executor
 * threads to finish. The other serves a one-file prefetch list, resets PrefetchPipeline's
 * instance, runs InitializeTask and polls until FileCacheStore has that file.
 */
package com.facebook.ads.redexgen.X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.facebook.ads.AdSettings;
import com.facebook.ads.redexgen.core.AppContextHolder;
import com.facebook.ads.redexgen.core.CacheRequest;
import com.facebook.ads.redexgen.core.FileCacheStore;
import com.facebook.ads.redexgen.core.DeviceSignalUploadTest;
import com.facebook.ads.redexgen.core.InitializeTask;
import com.facebook.ads.redexgen.core.SdkConfig;
import com.facebook.ads.redexgen.core.UrlItem;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AdServerStandIn;
import stubs.FileServerStandIn;

/** Prefetch: the SDK's start asks the ad server for its list and caches the files listed. */
@RunWith(RobolectricTestRunner.class)
public class PrefetchTest {
    @Test
    public void aFailedStoreLeavesNoThreadRunning() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        FileServerStandIn files = new FileServerStandIn();
        FileCacheStore store = FileCacheStore.getInstance(app);
        CacheRequest missing = new CacheRequest(files.url("missing.bin"), "file", "file");
        assertFalse(store.store(missing));
        // The snapshot is taken after the first store, so only threads started by the second store
        // are checked.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        assertFalse(store.store(missing));
        files.stop();
        // Each failed store reloads on an executor's thread of its own, which ends once it is done.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Executors' default thread factory names threads pool-N-thread-M, which picks the
            // store's threads out from other new ones.
            if (!before.contains(thread) && thread.getName().startsWith("pool-")) {
                thread.join(5000);
                assertFalse(thread.getName(), thread.isAlive());
            }
        }
    }

    @Test
    public void theSdksStartCachesTheFilesOfTheServersPrefetchList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdServerStandIn server = new AdServerStandIn();
        FileServerStandIn files = new FileServerStandIn();
        files.put("pre.bin", new byte[4_000]);
        String url = files.url("pre.bin");
        // The entry's two key names come from UrlItem's decode through
        // DeviceSignalUploadTest.decoded; one holds file, the other the file's URL.
        server.prefetch(new JSONArray().put(new JSONObject()
                .put(DeviceSignalUploadTest.decoded(UrlItem.class, "decode", 0, 4, 28), "file")
                .put(DeviceSignalUploadTest.decoded(UrlItem.class, "decode", 4, 3, 65), url)));
        AdSettings.setAdServerUrl(server.url());
        // commit writes the three flags synchronously, before InitializeTask reads preferences.
        app.getSharedPreferences(SdkConfig.PREFS_NAME, 0).edit()
                .putBoolean("k0_a1f", true).putBoolean("k0_a1p", true).putBoolean("k0_a1g", true).commit();
        // The prefetch is built once per process; another test's start may have built it already.
        Field built = PrefetchPipeline.class.getDeclaredField("instance");
        built.setAccessible(true);
        built.set(null, null);

        // Runs the start on the test thread; the caching ends later, hence the polling.
        new InitializeTask(app, null, null).run();
        String local = null;
        // Polls up to 200 times at 50 ms, about ten seconds.
        for (int i = 0; i < 200 && (local = FileCacheStore.getInstance(app).getCachedUrl(url)) == null; i++) {
            Thread.sleep(50);
        }
        server.stop();
        files.stop();
        assertNotNull(local);
        // Exactly one plain GET, with no Range, for the listed file.
        assertEquals(List.of("GET /files/pre.bin"), files.requests());
    }
}
