/*
 * Shared factory whose createPrefetcher always returns a new ResourcePrefetcher over the given
 * item source and context; PrefetchPipeline calls it only when prefetch is enabled and a source
 * exists.
 */
package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.redexgen.core.ItemSource;
import com.facebook.ads.redexgen.core.Prefetcher;
import com.facebook.ads.redexgen.core.ResourcePrefetcher;

// Makes the prefetcher of an item source.
public final class PrefetcherFactory {
    private static final PrefetcherFactory INSTANCE = new PrefetcherFactory();

    public static PrefetcherFactory getInstance() {
        return INSTANCE;
    }

    public final Prefetcher createPrefetcher(ItemSource itemSource, Context context) {
        return new ResourcePrefetcher(itemSource, context);
    }
}
