/*
 * Builds, once, a chain of four optional prefetch stages: an HTTP client, a performance config
 * loader that posts to the prefetch URL, an item source fed by that loader, and a prefetcher over
 * that source. initialize must run before getInstance; it creates the stages in that order, stores
 * them in the singleton and starts the loader's load. Every static entry point is synchronized on
 * the class, so initialize and getInstance never see a half-built instance. getConfigLoader is the
 * only way out to a stage and may return null.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.AdSettings;
import com.facebook.ads.redexgen.core.PerformanceConfigLoader;
import com.facebook.ads.redexgen.core.ItemSource;
import com.facebook.ads.redexgen.core.Prefetcher;
import com.facebook.ads.redexgen.core.SourceFactory;

import java.util.Arrays;

public final class PrefetchPipeline {
    private static PrefetchPipeline instance;
    /**
     * Filled by the static initializer before any method runs, so decode always has a table to
     * read.
     */
    private static byte[] encodedStrings;
    @Nullable
    private HttpPostClient httpClient;
    @Nullable
    private PerformanceConfigLoader configLoader;
    @Nullable
    private ItemSource itemSource;
    @Nullable
    private Prefetcher prefetcher;

    private PrefetchPipeline(@Nullable HttpPostClient httpClient, @Nullable PerformanceConfigLoader configLoader, @Nullable ItemSource itemSource, @Nullable Prefetcher prefetcher) {
        this.httpClient = httpClient;
        this.configLoader = configLoader;
        this.itemSource = itemSource;
        this.prefetcher = prefetcher;
    }

    @Nullable
    private static Prefetcher createPrefetcher(Context context, @Nullable ItemSource itemSource) {
        // Needs both the prefetch flag and an item source; a null here ends the chain at the last
        // stage.
        if (SdkConfigFlags.isPrefetchEnabled(context) && itemSource != null) {
            return PrefetcherFactory.getInstance().createPrefetcher(itemSource, context);
        }
        return null;
    }

    @Nullable
    private static ItemSource createItemSource(Context context, @Nullable PerformanceConfigLoader configLoader) {
        // Needs both the prefetch flag and a config loader; returning null also makes
        // createPrefetcher return null.
        if (SdkConfigFlags.isPrefetchEnabled(context) && configLoader != null) {
            return SourceFactory.create().createSource(configLoader);
        }
        return null;
    }

    /**
     * Throws until initialize has run once; never returns null.
     */
    public static synchronized PrefetchPipeline getInstance() {
        if (instance == null) {
            // The message is read from the byte table, which the static initializer has already
            // filled.
            throw new IllegalStateException(decode(0, 51, 61));
        }
        return instance;
    }

    @Nullable
    private static HttpPostClient createHttpClient(Context context) {
        // The first stage depends on no earlier stage, so this flag alone decides whether the
        // whole chain can exist.
        if (SdkConfigFlags.isPrefetchClientEnabled(context)) {
            return HttpClients.newClient(context);
        }
        return null;
    }

    @Nullable
    private static PerformanceConfigLoader createConfigLoader(Context context, @Nullable HttpPostClient httpClient) {
        if (SdkConfigFlags.isPerformanceConfigEnabled(context) && httpClient != null) {
            // The settings use template A08 and pass a test ad type string only when AdSettings'
            // test ad type is not DEFAULT, else null; test mode and mixed audience come from
            // AdSettings at this moment.
            AdRequestSettings requestParams = new AdRequestSettings(context, decode(51, 0, 102), null, AdTemplate.A08, AdSettings.getTestAdType() != AdSettings.TestAdType.DEFAULT ? AdSettings.getTestAdType().getAdTypeString() : null, 0, AdSettings.isTestMode(context), AdSettings.isMixedAudience(), new AdBid(context), UserIdParam.nullIfEmpty(SdkConfigFlags.getPrefetchUserId(context)), null);
            // The loader posts to AdServerUrls.getPrefetchUrl with parameters from
            // ConfigRequestParams and runs its work on ConfigThread's executor.
            return PerformanceConfigLoaderFactory.getInstance().create(httpClient, AdServerUrls.getPrefetchUrl(), new ConfigRequestParams(requestParams, context), ConfigThread.getInstance().getExecutor());
        }
        return null;
    }

    /**
     * Builds the singleton once; later calls return at once, whatever context they pass. Each
     * stage is null when its SdkConfigFlags flag is off or the stage before it is null, so with
     * isPrefetchClientEnabled false all four fields are null.
     */
    public static synchronized void initialize(Context context) {
        if (instance != null) {
            return;
        }
        HttpPostClient httpClient = createHttpClient(context);
        PerformanceConfigLoader configLoader = createConfigLoader(context, httpClient);
        ItemSource itemSource = createItemSource(context, configLoader);
        // The prefetcher is created last because it needs the item source built just above.
        instance = new PrefetchPipeline(httpClient, configLoader, itemSource, createPrefetcher(context, itemSource));
        // load runs while the class lock is still held and after instance is assigned.
        if (configLoader != null) {
            configLoader.load();
        }
    }

    @Nullable
    public final PerformanceConfigLoader getConfigLoader() {
        return this.configLoader;
    }

    // Decodes a slice of the byte table into a string
    private static String decode(int offset, int count, int key) {
        // Works on a copy of offset to offset plus count, so the table itself is never changed;
        // each byte has key and then 23 subtracted, wrapping in byte range.
        byte[] copyOfRange = Arrays.copyOfRange(encodedStrings, offset, offset + count);
        for (int i = 0; i < copyOfRange.length; i++) {
            copyOfRange[i] = (byte) ((copyOfRange[i] - key) - 23);
        }
        return new String(copyOfRange);
    }

    private static void initEncodedStrings() {
        encodedStrings = new byte[]{-105, -75, -62, -62, -61, -56, 116, -69, -71, -56, 116, -63, -61, -72, -55, -64, -71, -57, 116, -73, -61, -62, -56, -75, -67, -62, -71, -58, 116, -74, -71, -70, -61, -58, -71, 116, -67, -62, -67, -56, -67, -75, -64, -67, -50, -75, -67, -56, -61, -62, -126};
    }

    static {
        // Runs once when the class is loaded, before any static method can call decode.
        initEncodedStrings();
    }
}
