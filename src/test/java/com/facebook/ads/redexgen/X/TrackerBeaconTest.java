/*
 * Checks conversion trackers. An ad answer whose loaded entry carries a tracker URL and an action
 * list holding TrackerAction.A0D's name must produce one report on the FileServerStandIn, and an
 * unlisted action must produce none. The key helpers take every JSON key name from
 * ConversionTrackers and AdResponseParser through DeviceSignalUploadTest.decoded, and
 * reportsAfterWait polls the server's reports.
 */
package com.facebook.ads.redexgen.X;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.redexgen.core.AdResponseParser;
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

import stubs.AdServerStandIn;
import stubs.FileServerStandIn;

/** Conversion trackers: a loaded ad's tracker whose action list holds TrackerAction.A0D's name sends one beacon. */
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
        return DeviceSignalUploadTest.decoded(ConversionTrackers.class, "A00", start, length, xor);
    }

    private static String parserKey(int start, int length, int mask) throws Exception {
        return DeviceSignalUploadTest.decoded(AdResponseParser.class, "decodeString", start, length, mask);
    }

    /**
     * Builds a tracker object holding the URL and a one-item action array, under the key names
     * ConversionTrackers reads.
     */
    private JSONObject ad(String tracker, String action) throws Exception {
        return new JSONObject()
                .put(key(75, 4, 124), new JSONObject().put(key(94, 2, 43), tracker))
                .put(key(96, 6, 62), new JSONArray().put(action));
    }

    /**
     * Polls up to 100 times at 50 ms and stops early once count reports are in; it returns
     * whatever has arrived.
     */
    private List<String> reportsAfterWait(int count) throws InterruptedException {
        for (int i = 0; i < 100 && this.server.reports().size() < count; i++) {
            Thread.sleep(50);
        }
        return this.server.reports();
    }

    @Test
    public void aLoadedAdsOwnTrackerWithTheListedActionSendsBeacon() throws Exception {
        AdServerStandIn ads = new AdServerStandIn();
        AdSettings.setAdServerUrl(ads.url());
        JSONObject body = new JSONObject(ads.adResponse("beacon-1"));
        // Walks the ad answer down two arrays to its first ad object, using AdResponseParser's key
        // names.
        JSONObject loaded = body.getJSONArray(parserKey(118, 10, 13)).getJSONObject(0).getJSONArray(parserKey(115, 3, 97)).getJSONObject(0);
        JSONObject tracker = ad(this.server.reportUrl() + "/listed", TrackerAction.A0D.getActionName());
        // Copies the tracker's two entries onto that ad, so the answer differs from the default
        // only by them.
        loaded.put(key(75, 4, 124), tracker.get(key(75, 4, 124))).put(key(96, 6, 62), tracker.get(key(96, 6, 62)));
        ads.answerNext(body.toString());
        new NativeAd(RuntimeEnvironment.getApplication(), "beacon-1").loadAd();
        List<String> reports = reportsAfterWait(1);
        ads.stop();
        assertEquals(1, reports.size());
        // The beacon goes to the tracker's own /listed path with a query string added.
        assertTrue(reports.get(0), reports.get(0).startsWith("/report/listed?"));
    }

    @Test
    public void unlistedActionSendsNothing() throws Exception {
        ConversionTrackers.handleTrackers(RuntimeEnvironment.getApplication(), ad(this.server.reportUrl() + "/other", "other"), 1_000L, null);
        // A fixed half-second wait, since there is no report to wait for.
        Thread.sleep(500);
        assertEquals(List.of(), this.server.reports());
    }
}
