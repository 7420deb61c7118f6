package com.facebook.ads.redexgen.core;

import com.facebook.ads.redexgen.X.RequestParamsSource;
import com.facebook.ads.redexgen.X.HttpPostCallback;
import com.facebook.ads.redexgen.X.ConfigSectionStoreImpl;
import com.facebook.ads.redexgen.X.ConfigSection;
import com.facebook.ads.redexgen.X.ConfigSectionStore;
import com.facebook.ads.redexgen.X.FormBodyBuilder;
import com.facebook.ads.redexgen.X.HttpPostClient;
import com.facebook.ads.redexgen.X.ServerResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The SDK's performance config from the server. load posts the request parameters to the config
 * URL; each section of the JSON answer, under the lower-case name of its ConfigSection, goes on the executor
 * to that config's store. A failed or unreadable answer keeps the stores as they were.
 */
public final class PerformanceConfigLoader {
    private final HttpPostClient client;
    private final String url;
    private final RequestParamsSource params;
    private final Executor executor;
    /**
     * Filled for every ConfigSection in the constructor, so getConfigStore and apply always find a
     * store.
     */
    private final Map<ConfigSection, ConfigSectionStoreImpl> stores = new EnumMap<>(ConfigSection.class);

    public PerformanceConfigLoader(HttpPostClient client, String url, RequestParamsSource params, Executor executor) {
        this.client = client;
        this.url = url;
        this.params = params;
        this.executor = executor;
        for (ConfigSection source : ConfigSection.values()) {
            this.stores.put(source, new ConfigSectionStoreImpl(source));
        }
    }

    public final ConfigSectionStore getConfigStore(ConfigSection source) {
        return this.stores.get(source);
    }

    public final void load() {
        // With no URL there is nothing to fetch, and the stores keep their current values.
        if (this.url == null) {
            return;
        }
        this.client.post(this.url, new FormBodyBuilder().addAll(this.params.getParams()).build(), new HttpPostCallback() {
            @Override
            public void onSuccess(final ServerResponse response) {
                // The answer is parsed on the executor, not on the thread that runs the callback.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        apply(response.getBody());
                    }
                });
            }

            @Override
            public void onFailure(Exception exception) {
            }
        });
    }

    private void apply(String body) {
        try {
            JSONObject config = new JSONObject(body);
            for (ConfigSection source : ConfigSection.values()) {
                JSONObject section = config.optJSONObject(source.name().toLowerCase(Locale.US));
                if (section != null) {
                    // A section missing from the answer leaves its store untouched.
                    this.stores.get(source).update(section, null);
                }
            }
        } catch (JSONException e) {
            // Not a config: nothing changes.
        }
    }
}
