/*
 * Both post overloads run on a shared thread pool and call send, which opens the connection,
 * writes the body, reads the status and body, and disconnects in every case. While a request runs,
 * its connection sits in a volatile field, so disconnect on another thread can drop it
 * mid-request. cancel only sets a flag, and only the FormBodyBuilder overload checks that flag
 * before calling back. The byte-array overload reports a status error to its callback as
 * ServerResponseException.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.redexgen.core.PriorityThreadFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// One cancellable HTTP POST over HttpURLConnection, for http and https URLs alike. A status of 400
// or more is an error (HttpPostException or ServerResponseException) that still carries the response body.
public final class UrlConnectionPostClient implements HttpPostClient {
    /**
     * One pool for every instance; it creates threads from PriorityThreadFactory as needed and
     * reuses idle ones.
     */
    private static final Executor executor = Executors.newCachedThreadPool(new PriorityThreadFactory());
    /**
     * Used for both the connect and the read timeout, so each phase may take up to 30 seconds.
     */
    private static final int TIMEOUT_MS = 30000;
    private final boolean useSystemUserAgent;
    /**
     * Volatile because cancel writes it on the caller's thread and the pool thread reads it.
     */
    private volatile boolean cancelled;
    /**
     * Set by send on the pool thread and read by disconnect on another thread, hence volatile.
     */
    private volatile HttpURLConnection connection;

    /**
     * The context is not stored.
     */
    public UrlConnectionPostClient(Context context, boolean useSystemUserAgent) {
        this.useSystemUserAgent = useSystemUserAgent;
    }

    public final FormBodyBuilder newFormBody() {
        return new FormBodyBuilder();
    }

    // After this, post(url, params, callback) calls back no more.
    public final void cancel(int reason) {
        this.cancelled = true;
    }

    // Drops the connection of a request still running.
    public final void disconnect(int reason) {
        // Read once into a local, so a send finishing at the same moment cannot null the field
        // between the check and the call.
        HttpURLConnection connection = this.connection;
        if (connection != null) {
            connection.disconnect();
        }
    }

    private HttpPostResponse send(String url, byte[] body) throws IOException, HttpPostException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        this.connection = connection;
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            for (Map.Entry<String, String> header : HttpClients.getHeaders(this.useSystemUserAgent).entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // The body is written and its stream closed before getResponseCode, which waits for
            // the reply.
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            // For a status of 400 or more the body comes from getErrorStream. That stream can be
            // null, and readBody turns null into an empty string. Example: a 404 builds a response
            // with the error body, then throws it inside HttpPostException.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            HttpPostResponse response = new HttpPostResponse(status, readBody(in));
            if (status >= 400) {
                throw new HttpPostException("HTTP status " + status, response);
            }
            return response;
        } finally {
            // Runs on success and on failure, so the field holds no finished connection.
            connection.disconnect();
            this.connection = null;
        }
    }

    /**
     * Reads in 8 KB chunks until read returns -1, decodes the bytes as UTF-8 and closes the
     * stream.
     */
    private static String readBody(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public final void post(final String url, final FormBodyBuilder params, final HttpRequestCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // params.build() also runs on the pool thread, so its exceptions reach
                    // onFailure as well.
                    HttpPostResponse response = send(url, params.build());
                    // The flag is checked only after send returns: a cancel stops the callback,
                    // not the request.
                    if (!cancelled) {
                        callback.onSuccess(response);
                    }
                } catch (Exception e) {
                    if (!cancelled) {
                        callback.onFailure(e);
                    }
                }
            }
        });
    }

    @Override
    public final void post(final String url, final byte[] body, final HttpPostCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(send(url, body));
                } catch (HttpPostException e) {
                    // The message and response of the status error are carried over into the
                    // exception the callback gets.
                    callback.onFailure(new ServerResponseException(e.getMessage(), e.getResponse()));
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        });
    }
}
