/*
 * A single shared factory whose create passes its four arguments unchanged to a new
 * PerformanceConfigLoader on every call; PrefetchPipeline uses it only when performance config is
 * enabled.
 */
package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.PerformanceConfigLoader;

import java.util.concurrent.Executor;

// Makes the performance config loader.
public final class PerformanceConfigLoaderFactory {
    /**
     * Built eagerly when the class loads, so getInstance never returns null.
     */
    private static final PerformanceConfigLoaderFactory instance = new PerformanceConfigLoaderFactory();

    public static PerformanceConfigLoaderFactory getInstance() {
        return instance;
    }

    public final PerformanceConfigLoader create(HttpPostClient client, String url, RequestParamsSource params, Executor executor) {
        return new PerformanceConfigLoader(client, url, params, executor);
    }
}
