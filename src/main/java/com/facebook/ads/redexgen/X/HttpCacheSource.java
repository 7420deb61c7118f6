/*
 * Streams a remote file for the cache. length() connects at offset 0 and records the reported
 * size, open positions a stream at a byte offset, read pulls from it and close disconnects. An
 * open(0) right after length() reuses that connection, while any positive offset forces a new one.
 * All four operations are synchronized on the instance, so the shared connection and stream are
 * not swapped in the middle of a call. Any status of 400 or above becomes an IOException, which
 * the caller receives as CacheIoException.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.CacheSource;
import com.facebook.ads.redexgen.core.ProxyException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A cache source over HTTP. length() asks the server; open reads from an offset with a Range
 * request, skipping ahead itself when the server sends the whole file.
 */
public final class HttpCacheSource implements CacheSource {
    private final String url;
    private final int timeoutMs;
    private HttpURLConnection connection;
    private InputStream inputStream;
    /**
     * Stays -1 until length() succeeds, and also stays -1 when the server reports no
     * Content-Length.
     */
    private int contentLength = -1;
    /**
     * Status of the latest openConnection. open uses it to tell whether the server honored the
     * Range header.
     */
    private int responseCode;

    public HttpCacheSource(String url, int timeoutMs) {
        this.url = url;
        this.timeoutMs = timeoutMs;
    }

    private HttpURLConnection openConnection(int offset) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
        // Zero or a negative value keeps the platform's default timeouts.
        if (this.timeoutMs > 0) {
            connection.setConnectTimeout(this.timeoutMs);
            connection.setReadTimeout(this.timeoutMs);
        }
        if (offset > 0) {
            // Asks for an open-ended range from the offset to the end of the file. For example,
            // offset 1024 sends "bytes=1024-".
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        // getResponseCode sends the request, so network and HTTP errors surface here, before the
        // connection is returned.
        this.responseCode = connection.getResponseCode();
        if (this.responseCode >= 400) {
            throw new IOException("HTTP " + this.responseCode + " for " + this.url);
        }
        return connection;
    }

    @Override
    public final synchronized int length() throws ProxyException {
        // Only the first call connects. Later calls return the stored length without contacting
        // the server.
        if (this.connection == null) {
            try {
                this.connection = openConnection(0);
                this.contentLength = this.connection.getContentLength();
            } catch (IOException e) {
                throw new CacheIoException("Cannot reach " + this.url, e);
            }
        }
        return this.contentLength;
    }

    @Override
    public final synchronized void open(int offset) throws ProxyException {
        try {
            // A positive offset always reconnects, because the Range header must go out with a new
            // request.
            if (this.connection == null || offset > 0) {
                close();
                this.connection = openConnection(offset);
            }
            this.inputStream = this.connection.getInputStream();
            // Any status other than 206 means the server ignored the range and sent the file from
            // byte 0, so the stream is advanced by hand. For example, offset 1000 with a 200 reply
            // skips 1000 bytes before reading.
            if (offset > 0 && this.responseCode != HttpURLConnection.HTTP_PARTIAL) {
                long skipped = 0;
                while (skipped < offset) {
                    long step = this.inputStream.skip(offset - skipped);
                    // A skip of zero or less means no progress is possible, so it is treated as
                    // the end of the stream.
                    if (step <= 0) {
                        throw new IOException("The file is shorter than " + offset);
                    }
                    skipped += step;
                }
            }
        } catch (IOException e) {
            throw new CacheIoException("Cannot open " + this.url + " at " + offset, e);
        }
    }

    @Override
    public final synchronized int read(byte[] buffer) throws ProxyException {
        try {
            // Returns -1 at the end of the stream. open must have succeeded first so that
            // inputStream is set.
            return this.inputStream.read(buffer, 0, buffer.length);
        } catch (IOException e) {
            throw new CacheIoException("Cannot read " + this.url, e);
        }
    }

    @Override
    public final synchronized void close() {
        if (this.connection != null) {
            this.connection.disconnect();
            // Cleared so that the next length() or open connects again.
            this.connection = null;
        }
    }

    /**
     * The HTTP status of the last response.
     */
    public final int getResponseCode() {
        return this.responseCode;
    }
}
