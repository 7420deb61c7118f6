package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.redexgen.core.SdkConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delivers logged events to the event-log endpoint: one POST of a JSON object (the event name
 * under "name", its parameters under "params") per event, to the address in the setting
 * ENDPOINT_KEY. With no address set, events are not sent.
 */
public final class EventLogUploader {
    public static final String ENDPOINT_KEY = "event_log_url";
    /**
     * Created eagerly. It has no fields, so concurrent calls share no state.
     */
    private static final EventLogUploader INSTANCE = new EventLogUploader();

    public static EventLogUploader getInstance() {
        return INSTANCE;
    }

    public final void sendEvent(String eventName, Map<String, String> eventParams, Context context) {
        // Read on every call, so a changed address applies to the next event.
        String endpoint = SdkConfig.getInstance(context).getString(ENDPOINT_KEY, null);
        if (endpoint == null) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            body.put("name", eventName);
            // JSONObject(Map) copies the parameters at this point.
            body.put("params", new JSONObject(eventParams));
            // Blocking network work. On the main thread Android throws
            // NetworkOnMainThreadException, which this catch doesn't handle.
            connection = (HttpURLConnection) new URL(endpoint).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the code completes the request. Its value is ignored, so any HTTP status
            // counts as sent.
            connection.getResponseCode();
        } catch (IOException | JSONException e) {
            // Not reported through the event log itself, which would feed the failure back here.
            Log.w(EventLogUploader.class.getSimpleName(), e);
        } finally {
            if (connection != null) {
                // Runs on success and on failure, releasing the connection.
                connection.disconnect();
            }
        }
    }
}
