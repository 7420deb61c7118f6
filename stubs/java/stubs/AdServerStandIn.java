package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the ad server, an ad service: a JDK HTTPS server (see Tls) on 127.0.0.1
 * and an ephemeral port. Each POST to /ads gets an ad response of the shape that AdResponseParser
 * reads, built from the placement id of the request: the same placement id, a new request id, an
 * empty placement config and one ad. The JSON key names are read at run time through the SDK's own
 * decode methods (AdResponseParser, AdRequestSettings, AdItem). The ad's impression and click trackers are this
 * server's GET /impression/PLACEMENT and /click/PLACEMENT, which are recorded. A test may set the
 * next answer instead: a server error with a code (HTTP 400 and the error shape) or a raw body.
 * POST /prefetch answers the prefetch list that the caller set (empty until then). POST /reward is
 * the reward server: it grants the reward of one ad request once (HTTP 200) and refuses a request
 * without an id or one already rewarded (HTTP 400).
 */
public final class AdServerStandIn {
    private final HttpsServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private volatile Map<String, String> lastParams;
    private volatile String lastUserAgent;
    private volatile String lastPlacementId;
    private volatile Integer nextErrorCode;
    private volatile String nextErrorMessage;
    private volatile String nextRawBody;
    private volatile JSONArray prefetchItems = new JSONArray();
    private final List<String> trackerRequests = new CopyOnWriteArrayList<>();
    private final Set<String> rewarded = Collections.synchronizedSet(new LinkedHashSet<>());

    public AdServerStandIn() throws Exception {
        this.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.setHttpsConfigurator(Tls.configurator());
        this.server.createContext("/ads", this::handle);
        this.server.createContext("/prefetch", this::handlePrefetch);
        this.server.createContext("/reward", this::reward);
        for (String tracker : new String[] {"/impression/", "/click/"}) {
            this.server.createContext(tracker, exchange -> {
                this.trackerRequests.add(exchange.getRequestURI().getPath());
                send(exchange, 200, "");
            });
        }
        this.server.start();
    }

    /** The address to give AdSettings.setAdServerUrl. */
    public String url() {
        return "https://127.0.0.1:" + this.server.getAddress().getPort();
    }

    public int requestCount() {
        return this.requests.get();
    }

    /** The form parameters of the last request (an ad, prefetch or reward request). */
    public Map<String, String> lastParams() {
        return this.lastParams;
    }

    public String lastUserAgent() {
        return this.lastUserAgent;
    }

    public String lastPlacementId() {
        return this.lastPlacementId;
    }

    /** The next request gets HTTP 400 with an error body carrying this code and message. */
    public void failNext(int code, String message) {
        this.nextErrorCode = code;
        this.nextErrorMessage = message;
    }

    /** The next request gets HTTP 200 with exactly this body. */
    public void answerNext(String body) {
        this.nextRawBody = body;
    }

    /** The prefetch list's items that /prefetch answers from now on. */
    public void prefetch(JSONArray items) {
        this.prefetchItems = items;
    }

    /** The paths of the tracker requests, in order. */
    public List<String> trackerRequests() {
        return new ArrayList<>(this.trackerRequests);
    }

    /** The request ids whose reward was granted, in order. */
    public List<String> rewardedRequests() {
        return new ArrayList<>(this.rewarded);
    }

    public void stop() {
        this.server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        this.requests.incrementAndGet();
        try {
            Map<String, String> params = record(exchange);
            String placementId = params.get(key("com.facebook.ads.redexgen.X.AdRequestSettings", "A00", 209, 12, 121));
            this.lastPlacementId = placementId;
            String raw = this.nextRawBody;
            Integer errorCode = this.nextErrorCode;
            this.nextRawBody = null;
            this.nextErrorCode = null;
            if (raw != null) {
                send(exchange, 200, raw);
            } else if (errorCode != null) {
                send(exchange, 400, errorBody(errorCode, this.nextErrorMessage).toString());
            } else {
                send(exchange, 200, adResponse(placementId));
            }
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    private void reward(HttpExchange exchange) throws IOException {
        try {
            String requestId = record(exchange).get(key("com.facebook.ads.redexgen.core.AdWebViewResponse", "decrypt", 54, 10, 55));
            boolean granted = requestId != null && !requestId.isEmpty() && this.rewarded.add(requestId);
            send(exchange, granted ? 200 : 400, granted ? "granted" : "refused");
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    /** The ad response that the server sends for a placement; a bid carries the same. */
    public String adResponse(String placementId) throws Exception {
        return adResponse(placementId, new JSONObject());
    }

    /** The ad response for a placement whose one ad carries this ad data. */
    public String adResponse(String placementId, JSONObject data) throws Exception {
        return adBody(placementId, data).toString();
    }

    private void handlePrefetch(HttpExchange exchange) throws IOException {
        this.requests.incrementAndGet();
        try {
            record(exchange);
            String items = key("com.facebook.ads.redexgen.core.NetworkItemSource", "decode", 0, 6, 57);
            send(exchange, 200, new JSONObject()
                    .put(key("com.facebook.ads.redexgen.core.ResourcePrefetcher", "decode", 124, 8, 81),
                            new JSONObject().put(items, this.prefetchItems)).toString());
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    /** A request's form parameters: its body's, or with no body its query's. */
    private Map<String, String> record(HttpExchange exchange) throws IOException {
        this.lastUserAgent = exchange.getRequestHeaders().getFirst("User-Agent");
        String body = readAll(exchange.getRequestBody());
        this.lastParams = parseForm(body.isEmpty() ? String.valueOf(exchange.getRequestURI().getRawQuery()) : body);
        return this.lastParams;
    }

    private JSONObject adBody(String placementId, JSONObject data) throws Exception {
        JSONArray trackers = new JSONArray();
        for (String type : new String[] {"IMPRESSION", "CLICK"}) {
            trackers.put(new JSONObject().put(jg(0, 4, 85), type)
                    .put(jg(4, 3, 43), url() + "/" + type.toLowerCase() + "/" + placementId));
        }
        JSONObject ad = new JSONObject()
                .put(parser(49, 7, 53), placementId + "-ad")
                .put(parser(82, 15, 84), "ad")
                .put(parser(22, 4, 87), data)
                .put(parser(14, 8, 39), trackers);
        JSONObject placement = new JSONObject()
                .put(parser(0, 10, 52), new JSONObject())
                .put(parser(61, 14, 88), UUID.randomUUID().toString())
                .put(parser(26, 19, 37), placementId)
                .put(parser(115, 3, 97), new JSONArray().put(ad));
        return new JSONObject()
                .put(parser(10, 4, 97), parser(115, 3, 97))
                .put(parser(118, 10, 13), new JSONArray().put(placement));
    }

    private static JSONObject errorBody(int code, String message) throws Exception {
        return new JSONObject()
                .put(parser(10, 4, 97), parser(56, 5, 92))
                .put(parser(75, 7, 108), message)
                .put(parser(45, 4, 73), code);
    }

    private static String parser(int start, int length, int mask) throws Exception {
        return key("com.facebook.ads.redexgen.core.AdResponseParser", "decodeString", start, length, mask);
    }

    private static String jg(int start, int length, int mask) throws Exception {
        return key("com.facebook.ads.redexgen.X.AdItem", "A00", start, length, mask);
    }

    /** Calls the class's own decode method on a slice of its table. */
    private static String key(String className, String method, int start, int length, int mask) throws Exception {
        Method decode = Class.forName(className).getDeclaredMethod(method, int.class, int.class, int.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, start, length, mask);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
