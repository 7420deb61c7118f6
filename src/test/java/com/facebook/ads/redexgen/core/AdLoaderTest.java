/*
 * Runs AdLoader against an AdServerStandIn whose URL is installed through
 * AdSettings.setAdServerUrl, and checks which callback fires and with which error type. start
 * builds a loader for a placement, records the outcome in success or error, and issues one load.
 * load then polls the main looper every 10 ms for up to 10 s until either field is set. Most tests
 * use a fresh random placement id so earlier loads cannot affect them, while the repeat-load tests
 * reuse one id on purpose. Some tests edit the server's JSON answer under keys read from the
 * parser, config and cookie classes.
 */
package com.facebook.ads.redexgen.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.CookieManager;

import com.facebook.ads.AdSettings;
import com.facebook.ads.internal.api.BuildConfigApi;
import com.facebook.ads.internal.protocol.AdErrorType;
import com.facebook.ads.redexgen.X.SessionCookie;
import com.facebook.ads.redexgen.X.SdkRequestHeaders;
import com.facebook.ads.redexgen.X.RequestExtras;
import com.facebook.ads.redexgen.X.InternalAdError;
import com.facebook.ads.redexgen.X.AdTemplate;
import com.facebook.ads.redexgen.X.AdBid;
import com.facebook.ads.redexgen.X.AdRequestSettings;
import com.facebook.ads.redexgen.X.HttpClients;
import com.facebook.ads.redexgen.X.AdLoaderListener;

import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AdServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    private Application app;
    private AdServerStandIn server;
    /**
     * These outcome slots are set by the listener, and load stops waiting as soon as either is
     * non-null. A test that loads twice must clear them in between.
     */
    private AdSuccessResponse success;
    private InternalAdError error;

    @Before
    public void setUp() throws Exception {
        this.app = RuntimeEnvironment.getApplication();
        this.server = new AdServerStandIn();
        AdSettings.setAdServerUrl(this.server.url());
    }

    @After
    public void tearDown() {
        this.server.stop();
        // The header source is a static setting, so clearing it keeps one test's SdkRequestHeaders
        // from reaching later tests.
        HttpClients.setHeaderSource(null);
    }

    /** Starts a load of the placement with the given bid (or none), as a format's controller does. */
    private void start(String placementId, String bid) {
        AdLoader loader = new AdLoader(this.app);
        loader.setPlacementId(placementId);
        loader.setListener(new AdLoaderListener() {
            @Override
            public void onLoadError(InternalAdError e) {
                error = e;
            }

            @Override
            public void onLoadSuccess(AdSuccessResponse response) {
                success = response;
            }
        });
        // The bid, null in every test here, is wrapped in an AdBid. Every other request setting
        // stays the same across tests.
        loader.load(new AdRequestSettings(this.app, placementId, null, AdTemplate.A04, null, 0, false, false,
                new AdBid(this.app, bid), null, null));
    }

    /** Loads a new placement and waits for the listener. */
    private String load(String bid) throws Exception {
        // A random UUID gives each call a placement that no earlier load has used.
        return load(UUID.randomUUID().toString(), bid);
    }

    private String load(String placementId, String bid) throws Exception {
        start(placementId, bid);
        long end = System.currentTimeMillis() + 10000;
        // The loop gives up after 10 s even with no outcome, and the caller's assertions then fail
        // on the null fields.
        while (this.success == null && this.error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return placementId;
    }

    @Test
    public void loadReachesListenerWithItsPlacement() throws Exception {
        String placementId = load(null);
        assertNull(this.error);
        // The server must receive the placement id the loader was given, and the response must
        // carry that same id back.
        assertEquals(placementId, this.server.lastPlacementId());
        assertEquals(placementId, this.success.getPlacement().getPlacementId());
        // A successful response must have at least one item ready for the placement.
        assertNotNull(this.success.getPlacement().nextItem());
    }

    @Test
    public void requestCarriesDeviceParamsAndUserAgent() throws Exception {
        // As the SDK start registers it.
        HttpClients.setHeaderSource(new SdkRequestHeaders(this.app));
        load(null);
        Map<String, String> params = this.server.lastParams();
        // Each device param the SDK would send must appear in the request with the same value.
        // Extra request params are allowed.
        for (Map.Entry<String, String> extra : RequestExtras.getInstance().loadDeviceParams(this.app).entrySet()) {
            assertEquals(extra.getValue(), params.get(extra.getKey()));
        }
        // The user agent must include the SDK's version name.
        assertTrue(this.server.lastUserAgent().contains(BuildConfigApi.getVersionName(this.app)));
    }

    @Test
    public void serverErrorCodeGivesItsTypeOnBothClients() throws Exception {
        // Runs the same failure check once for each HTTP client choice.
        for (boolean oneShotClient : new boolean[] {false, true}) {
            // SdkConfigFlags.isOneShotClientEnabled picks the HttpClients.newClient client (AdPostCallback) over the cancellable UrlConnectionPostClient (AdRequestCallback).
            this.app.getSharedPreferences(SdkConfig.PREFS_NAME, 0).edit()
                    .putBoolean("k0_a16", oneShotClient).commit();
            // error is cleared each round so that load waits for the new outcome instead of
            // returning on the previous one.
            this.error = null;
            // Only the next request fails, with LOAD_TOO_FREQUENTLY's numeric code and a message.
            // The loader must map the code back to its type and keep the message text.
            this.server.failNext(AdErrorType.LOAD_TOO_FREQUENTLY.getErrorCode(), "slow down");
            load(null);
            assertEquals(AdErrorType.LOAD_TOO_FREQUENTLY, this.error.getErrorType());
            assertEquals("slow down", this.error.getMessage());
        }
    }

    @Test
    public void emptyBodyIsUnknownResponse() throws Exception {
        // An empty body maps to UNKNOWN_RESPONSE, which is a different type from a body that fails
        // to parse.
        this.server.answerNext("");
        load(null);
        assertEquals(AdErrorType.UNKNOWN_RESPONSE, this.error.getErrorType());
    }

    @Test
    public void nonJsonBodyIsParserFailure() throws Exception {
        // A body that is not JSON maps to PARSER_FAILURE.
        this.server.answerNext("<html>");
        load(null);
        assertEquals(AdErrorType.PARSER_FAILURE, this.error.getErrorType());
    }

    @Test
    public void offlineFailsAtOnceWithoutRequest() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) this.app.getSystemService(ConnectivityManager.class);
        // With no active network the loader must fail with NETWORK_ERROR before contacting the
        // server, so the request count stays at zero.
        shadowOf(manager).setActiveNetworkInfo(null);
        load(null);
        assertEquals(AdErrorType.NETWORK_ERROR, this.error.getErrorType());
        assertEquals(0, this.server.requestCount());
    }

    @Test
    public void repeatLoadWithinTheWaitIsTooFrequent() throws Exception {
        String placementId = load(null);
        // start is called directly because load would return at once, since success is still set
        // from the first load. A single looper idle is enough, and the server still counts only
        // one request.
        start(placementId, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdErrorType.LOAD_TOO_FREQUENTLY, this.error.getErrorType());
        assertEquals(1, this.server.requestCount());
    }

    @Test
    public void repeatLoadReusesTheBodyWhenTheConfigKeepsIt() throws Exception {
        String placementId = UUID.randomUUID().toString();
        JSONObject body = new JSONObject(this.server.adResponse(placementId));
        // Goes into the first element of the parser's array and its nested object, and sets one
        // PlacementConfig key to the string "true".
        body.getJSONArray(parserKey(118, 10, 13)).getJSONObject(0).getJSONObject(parserKey(0, 10, 52))
                .put(configKey(87, 9, 44), "true");
        this.server.answerNext(body.toString());
        load(placementId, null);
        // success is cleared so that the wait below ends only on the second load's callback.
        this.success = null;
        start(placementId, null);
        long end = System.currentTimeMillis() + 10000;
        // Unlike load, this loop ignores error, so a rejection would leave success null until the
        // 10 s timeout.
        while (this.success == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(placementId, this.success.getPlacement().getPlacementId());
        // The count is still one request: the repeat load was answered from the kept body without
        // contacting the server.
        assertEquals(1, this.server.requestCount());
    }

    @Test
    public void configCookieIsStoredForItsDomainUnderItsName() throws Exception {
        String placementId = UUID.randomUUID().toString();
        // The cookie object holds the strings session, abc and example.com, each under a key read
        // from SessionCookie. Its expiry is one hour ahead in epoch seconds: milliseconds divided
        // by 1000, plus 3600.
        JSONObject cookie = new JSONObject().put(cookieKey(6, 3, 95), "session").put(cookieKey(0, 3, 30), "abc")
                .put(cookieKey(38, 5, 45), "example.com").put(cookieKey(43, 10, 23), System.currentTimeMillis() / 1000 + 3600);
        JSONObject body = new JSONObject(this.server.adResponse(placementId));
        // The cookie list goes into the first ad's config as JSON text, not as a nested array.
        body.getJSONArray(parserKey(118, 10, 13)).getJSONObject(0).getJSONObject(parserKey(0, 10, 52))
                .put(configKey(295, 18, 21), new JSONArray().put(cookie).toString());
        this.server.answerNext(body.toString());
        load(placementId, null);
        // CookieManager must return the cookie as name=value for the domain's https URL.
        assertEquals("session=abc", CookieManager.getInstance().getCookie("https://example.com"));
    }

    /**
     * Each helper calls its class's own string method, whose name differs per class, so the edited
     * JSON uses the keys the code reads.
     */
    private static String parserKey(int start, int length, int mask) throws Exception {
        return DeviceSignalUploadTest.decoded(AdResponseParser.class, "decodeString", start, length, mask);
    }

    private static String configKey(int start, int length, int mask) throws Exception {
        return DeviceSignalUploadTest.decoded(PlacementConfig.class, "unpackString", start, length, mask);
    }

    private static String cookieKey(int start, int length, int mask) throws Exception {
        return DeviceSignalUploadTest.decoded(SessionCookie.class, "decode", start, length, mask);
    }
}
