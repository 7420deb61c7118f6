/*
 * Lazily created singleton that turns an event into a GET request. The URL, with the data appended
 * as query parameters, is built on the caller's thread and then fetched on one background thread.
 * A4F simply forwards to sendReport, so both interfaces share one path.
 */
package com.facebook.ads.internal.logging;

import android.content.Context;
import android.net.Uri;

import com.facebook.ads.redexgen.X.AdEventReporter;
import com.facebook.ads.redexgen.core.ReportSender;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The process-wide sender of ad events: each event is a GET to its URL with the data as query
 * parameters, sent off the caller's thread.
 */
public final class AdEventManagerImpl implements AdEventReporter, ReportSender {
    private static AdEventManagerImpl instance;
    /**
     * A single worker thread sends the requests one at a time, in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private AdEventManagerImpl() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AdEventManagerImpl getInstance(Context context) {
        if (instance == null) {
            instance = new AdEventManagerImpl();
        }
        return instance;
    }

    @Override
    public final void A4F(String eventName, Map<String, String> extraData) {
        sendReport(eventName, extraData);
    }

    @Override
    public final void sendReport(String url, Map<String, String> data) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Null data sends the URL unchanged. Otherwise each entry becomes an encoded query
        // parameter, so data {k=v} on a URL u gives u?k=v.
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        final String target = builder.build().toString();
        this.executor.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(target).openConnection();
                // Reading the response code makes the request go out; the response body is never
                // read.
                connection.getResponseCode();
            } catch (Exception e) {
                // An event whose name is not a reachable URL is dropped.
            } finally {
                // Runs on success and failure alike, so each connection is released.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }
}
