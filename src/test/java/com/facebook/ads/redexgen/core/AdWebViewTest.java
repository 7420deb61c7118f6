/*
 * Builds an AdWebView with a BaseWebView, default settings and an empty DispatcherCallback, then
 * gives it a response parsed from JSON that holds a key and the server's report URL. It dispatches
 * one payload, polls the server's report log for up to 5 s, and expects that payload as the query
 * string of a single request.
 */
package com.facebook.ads.redexgen.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.facebook.ads.internal.logging.AdEventManagerImpl;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.FileServerStandIn;

/** An ad's web view: a payload from its page reaches the ad's report URL. */
@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {
    private FileServerStandIn server;

    @Before
    public void setUp() throws Exception {
        this.server = new FileServerStandIn();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    /**
     * The keys come from AdWebViewResponse's decrypt method, matching what fromJson reads.
     */
    private static String key(int offset, int length, int xor) throws Exception {
        return DeviceSignalUploadTest.decoded(AdWebViewResponse.class, "decrypt", offset, length, xor);
    }

    @Test
    public void payloadGoesToReportUrl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdWebView adWebView = new AdWebView(context, AdEventManagerImpl.getInstance(context), new BaseWebView(context),
                new AdWebViewSettings(), new DispatcherCallback() { });
        adWebView.setAdResponse(AdWebViewResponse.fromJson(new JSONObject()
                .put(key(64, 18, 22), "page-key").put(key(52, 2, 69), this.server.reportUrl())));
        adWebView.dispatchPayload(Collections.singletonMap("event", "shown"));
        // Checks up to 100 times, 50 ms apart, because the report arrives after dispatchPayload
        // returns.
        for (int i = 0; i < 100 && this.server.reports().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // The single map entry event=shown must become the query of exactly one request to
        // /report.
        assertEquals(List.of("/report?event=shown"), this.server.reports());
    }
}
