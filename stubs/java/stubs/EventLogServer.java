package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the event-log server: an HTTP server on 127.0.0.1 at an ephemeral port that
 * accepts POSTs to /log, records each body as received, and answers 200. Point the SDK at it by
 * setting the event-log address (X.Ie.ENDPOINT_KEY in SdkConfig's preferences) to url().
 */
public final class EventLogServer {
    private final HttpServer server;
    private final List<String> bodies = new ArrayList<>();

    private EventLogServer(HttpServer server) {
        this.server = server;
    }

    public static EventLogServer start() throws IOException {
        HttpServer server = HttpServer.create(
            new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        EventLogServer logServer = new EventLogServer(server);
        server.createContext("/log", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                synchronized (logServer.bodies) {
                    logServer.bodies.add(body);
                }
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return logServer;
    }

    public String url() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/log";
    }

    /** The bodies received so far, in arrival order. */
    public List<String> received() {
        synchronized (this.bodies) {
            return new ArrayList<>(this.bodies);
        }
    }

    public void stop() {
        this.server.stop(0);
    }
}
