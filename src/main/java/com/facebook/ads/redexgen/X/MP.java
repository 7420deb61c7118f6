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
// or more is an error (Ma or _4a) that still carries the response body.
public final class MP implements _5d {
    private static final Executor A00 = Executors.newCachedThreadPool(new PriorityThreadFactory());
    private static final int A01 = 30000;
    private final boolean A03;
    private volatile boolean A04;
    private volatile HttpURLConnection A05;

    public MP(Context context, boolean useSystemUserAgent) {
        this.A03 = useSystemUserAgent;
    }

    public final _3U A0M() {
        return new _3U();
    }

    // After this, post(url, params, callback) calls back no more.
    public final void A0N(int reason) {
        this.A04 = true;
    }

    // Drops the connection of a request still running.
    public final void A0O(int reason) {
        HttpURLConnection connection = this.A05;
        if (connection != null) {
            connection.disconnect();
        }
    }

    private Mb A0P(String url, byte[] body) throws IOException, Ma {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        this.A05 = connection;
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(A01);
            connection.setReadTimeout(A01);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            for (Map.Entry<String, String> header : Oo.A03(this.A03).entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            Mb response = new Mb(status, A0Q(in));
            if (status >= 400) {
                throw new Ma("HTTP status " + status, response);
            }
            return response;
        } finally {
            connection.disconnect();
            this.A05 = null;
        }
    }

    private static String A0Q(InputStream in) throws IOException {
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

    public final void A0R(final String url, final _3U params, final HttpRequestCallback callback) {
        A00.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Mb response = A0P(url, params.A07());
                    if (!A04) {
                        callback.onSuccess(response);
                    }
                } catch (Exception e) {
                    if (!A04) {
                        callback.onFailure(e);
                    }
                }
            }
        });
    }

    @Override
    public final void A6Y(final String url, final byte[] body, final HttpPostCallback callback) {
        A00.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(A0P(url, body));
                } catch (Ma e) {
                    callback.onFailure(new _4a(e.getMessage(), e.A00()));
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        });
    }
}
