package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.CacheSource;
import com.facebook.ads.redexgen.core.ProxyException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A cache source over HTTP. length() asks the server; A6Q reads from an offset with a Range
 * request, skipping ahead itself when the server sends the whole file.
 */
public final class _1K implements CacheSource {
    private final String A01;
    private final int A00;
    private HttpURLConnection A02;
    private InputStream A03;
    private int A04 = -1;
    private int A05;

    public _1K(String url, int timeoutMs) {
        this.A01 = url;
        this.A00 = timeoutMs;
    }

    private HttpURLConnection A00(int offset) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(this.A01).openConnection();
        if (this.A00 > 0) {
            connection.setConnectTimeout(this.A00);
            connection.setReadTimeout(this.A00);
        }
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        this.A05 = connection.getResponseCode();
        if (this.A05 >= 400) {
            throw new IOException("HTTP " + this.A05 + " for " + this.A01);
        }
        return connection;
    }

    @Override
    public final synchronized int length() throws ProxyException {
        if (this.A02 == null) {
            try {
                this.A02 = A00(0);
                this.A04 = this.A02.getContentLength();
            } catch (IOException e) {
                throw new _1N("Cannot reach " + this.A01, e);
            }
        }
        return this.A04;
    }

    @Override
    public final synchronized void A6Q(int offset) throws ProxyException {
        try {
            if (this.A02 == null || offset > 0) {
                close();
                this.A02 = A00(offset);
            }
            this.A03 = this.A02.getInputStream();
            if (offset > 0 && this.A05 != HttpURLConnection.HTTP_PARTIAL) {
                long skipped = 0;
                while (skipped < offset) {
                    long step = this.A03.skip(offset - skipped);
                    if (step <= 0) {
                        throw new IOException("The file is shorter than " + offset);
                    }
                    skipped += step;
                }
            }
        } catch (IOException e) {
            throw new _1N("Cannot open " + this.A01 + " at " + offset, e);
        }
    }

    @Override
    public final synchronized int read(byte[] buffer) throws ProxyException {
        try {
            return this.A03.read(buffer, 0, buffer.length);
        } catch (IOException e) {
            throw new _1N("Cannot read " + this.A01, e);
        }
    }

    @Override
    public final synchronized void close() {
        if (this.A02 != null) {
            this.A02.disconnect();
            this.A02 = null;
        }
    }

    /**
     * The HTTP status of the last response.
     */
    public final int A06() {
        return this.A05;
    }
}
