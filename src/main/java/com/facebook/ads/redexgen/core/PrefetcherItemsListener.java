package com.facebook.ads.redexgen.core;

/**
 * Reruns a prefetcher's full prefetch when its items change.
 */
public final class PrefetcherItemsListener implements ItemsListener {
    private final ResourcePrefetcher prefetcher;

    public PrefetcherItemsListener(ResourcePrefetcher prefetcher) {
        this.prefetcher = prefetcher;
    }

    @Override
    public final void onItemsChanged() {
        // Every change reruns the whole prefetch, not only the changed items.
        ResourcePrefetcher.triggerPrefetch(this.prefetcher);
    }
}
