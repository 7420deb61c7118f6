package com.facebook.ads.redexgen.X;

import com.facebook.ads.redexgen.core.AdView2;

import java.util.concurrent.Executor;

// Makes the performance config loader.
public final class PerformanceConfigLoaderFactory {
    private static final PerformanceConfigLoaderFactory instance = new PerformanceConfigLoaderFactory();

    public static PerformanceConfigLoaderFactory getInstance() {
        return instance;
    }

    public final AdView2 create(HttpPostClient client, String url, RequestParamsSource params, Executor executor) {
        return new AdView2(client, url, params, executor);
    }
}
