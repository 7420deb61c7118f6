package com.facebook.ads.redexgen.X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.redexgen.core.DeviceSignalUploadTest;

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

/** Conversion trackers: a tracker whose action list holds KV.A0D's name sends one beacon. */
@RunWith(RobolectricTestRunner.class)
public class TrackerBeaconTest {
    private FileServerStandIn server;

    @Before
    public void setUp() throws Exception {
        this.server = new FileServerStandIn();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    private static String key(int start, int length, int xor) throws Exception {
        return DeviceSignalUploadTest.decoded(KY.class, "A00", start, length, xor);
    }

    private JSONObject ad(String tracker, String action) throws Exception {
        return new JSONObject()
                .put(key(75, 4, 124), new JSONObject().put(key(94, 2, 43), tracker))
                .put(key(96, 6, 62), new JSONArray().put(action));
    }

    private List<String> reportsAfterWait(int count) throws InterruptedException {
        for (int i = 0; i < 100 && this.server.reports().size() < count; i++) {
            Thread.sleep(50);
        }
        return this.server.reports();
    }

    @Test
    public void listedActionSendsBeacon() throws Exception {
        String tracker = this.server.reportUrl() + "/listed";
        KY.A05(RuntimeEnvironment.getApplication(), ad(tracker, KV.A0D.A02()), 1_000L, null);
        List<String> reports = reportsAfterWait(1);
        assertEquals(1, reports.size());
        assertTrue(reports.get(0), reports.get(0).startsWith("/report/listed?"));
    }

    @Test
    public void unlistedActionSendsNothing() throws Exception {
        KY.A05(RuntimeEnvironment.getApplication(), ad(this.server.reportUrl() + "/other", "other"), 1_000L, null);
        Thread.sleep(500);
        assertEquals(List.of(), this.server.reports());
    }
}
