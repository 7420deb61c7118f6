package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the file servers that ads name (pages, images, videos) and for their report and
 * tracker URLs: a JDK HTTP server on 127.0.0.1 and an ephemeral port.
 * <ul>
 * <li>GET /files/NAME serves the bytes put under NAME with an exact Content-Length; a
 * "Range: bytes=N-" request gets 206 and the rest of the file from N.</li>
 * <li>GET /redirect/NAME answers 302 to /files/NAME.</li>
 * <li>Any request under /report answers 200 with no body and is recorded.</li>
 * </ul>
 * A test may have a file's next answer cut short after some bytes (the connection then closes,
 * as a dropped download does) or have every answer end early.
 */
public final class FileServerStandIn {
    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> cutNext = new ConcurrentHashMap<>();
    private final Map<String, Integer> cutAlways = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> reports = new CopyOnWriteArrayList<>();

    public FileServerStandIn() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/files/", this::serveFile);
        this.server.createContext("/redirect/", exchange -> {
            this.requests.add(describe(exchange));
            exchange.getResponseHeaders().set("Location", "/files/" + name(exchange, "/redirect/"));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        this.server.createContext("/report", exchange -> {
            this.reports.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        this.server.start();
    }

    /** The URL of a file put under name. */
    public String url(String name) {
        return base() + "/files/" + name;
    }

    /** A URL that redirects once to the file put under name. */
    public String redirectUrl(String name) {
        return base() + "/redirect/" + name;
    }

    /** A report URL; what reaches it is listed by reports(). */
    public String reportUrl() {
        return base() + "/report";
    }

    public void put(String name, byte[] data) {
        this.files.put(name, data);
    }

    /** The next answer for name sends only this many bytes of the body, then drops. */
    public void cutNext(String name, int bytes) {
        this.cutNext.put(name, bytes);
    }

    /** Every answer for name sends only this many bytes of the body, then drops. */
    public void cutAlways(String name, int bytes) {
        this.cutAlways.put(name, bytes);
    }

    /** Each request for a file or redirect, as "GET /files/NAME" plus " Range: ..." if sent. */
    public List<String> requests() {
        return new ArrayList<>(this.requests);
    }

    /** The path and query of each report received. */
    public List<String> reports() {
        return new ArrayList<>(this.reports);
    }

    public void stop() {
        this.server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort();
    }

    private static String name(HttpExchange exchange, String prefix) {
        return exchange.getRequestURI().getPath().substring(prefix.length());
    }

    private static String describe(HttpExchange exchange) {
        String range = exchange.getRequestHeaders().getFirst("Range");
        return exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                + (range == null ? "" : " Range: " + range);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        this.requests.add(describe(exchange));
        String name = name(exchange, "/files/");
        byte[] data = this.files.get(name);
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring(6, range.indexOf('-'));
            from = Math.min(Integer.parseInt(start), data.length);
            exchange.getResponseHeaders().set("Content-Range",
                    "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        int length = data.length - from;
        Integer cut = this.cutNext.remove(name);
        if (cut == null) {
            cut = this.cutAlways.get(name);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, length == 0 ? -1 : length);
        OutputStream body = exchange.getResponseBody();
        try {
            body.write(data, from, cut == null ? length : Math.min(cut, length));
            body.flush();
        } finally {
            // Closing a body shorter than its Content-Length makes the server drop the connection.
            try {
                exchange.close();
            } catch (RuntimeException e) {
                // The short body is the point of a cut answer.
            }
        }
    }
}
